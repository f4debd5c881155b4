/*
 * Robolectric tests that follow a picture from the camera or the gallery into the editor, through
 * emoji and text stickers, and on to a saved JPEG and its share screen. The helpers write
 * one-colour JPEG files to emulated external storage, start activities already laid out, run
 * posted main-looper work and send touch events. Most tests begin with editor(), which opens a 500
 * by 400 blue picture. Sticker checks map sticker-local points through the sticker's matrix with
 * at(), so each touch lands where that point is drawn now. The helpers read activity fields
 * directly, so those fields must stay visible to this package.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor;

import static android.Manifest.permission.*;
import static android.app.Activity.RESULT_OK;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.sticker.Edit_Text;
import java.io.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import unnamed.*;

// A 1080 px wide phone, where a new sticker lands on the picture.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EditorTest {
    /**
     * The test's Application, used as the Context for intents, for granting permissions and for
     * reaching the content resolver.
     */
    android.app.Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes at JPEG quality 90, which is lossy, so pixel checks use near() rather than exact
     * equality. The stream is closed here, so a caller can pass a content-resolver stream inline.
     */
    static void jpeg(OutputStream out, int w, int h, int color) throws IOException {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    static Uri picture(String name, int w, int h, int color) throws IOException {
        // The file sits in the emulated external storage root, and a second call with the same
        // name overwrites it.
        File f = new File(Environment.getExternalStorageDirectory(), name);
        jpeg(new FileOutputStream(f), w, h, color);
        return Uri.fromFile(f);
    }

    static void idle() {
        // Runs the main-looper work that is already due; it is needed after list clicks, dialog
        // buttons and results that post their work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so views are
        // measured before a test reads their sizes.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    EditorActivity editor() throws Exception {
        // The editor reads the picture location from the "image_path" extra as a Uri string.
        return start(EditorActivity.class, new Intent(app, EditorActivity.class)
                .putExtra("image_path", picture("p.jpg", 500, 400, Color.BLUE).toString()));
    }

    // A tool button is on screen whatever list shows, and a tap works it.
    static void tap(EditorActivity e, int button) {
        View v = e.findViewById(button);
        // performClick ignores visibility, so this check is what makes a button hidden behind a
        // sticker list fail the test.
        assertTrue(v.isShown() && v.getGlobalVisibleRect(new Rect()));
        v.performClick();
    }

    static EmojiStickerView emoji(EditorActivity e, int button, int position) {
        tap(e, button);
        (button == R.id.sticker ? e.stickerList : e.textStickerList).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return e.currentEmojiView;
    }

    static StickerView text(EditorActivity e) {
        tap(e, R.id.text_sticker);
        // The text button must start Edit_Text, and the test then plays that screen's part.
        Intent asked = shadowOf(e).getNextStartedActivity();
        assertEquals(Edit_Text.class.getName(), asked.getComponent().getClassName());
        Edit_Text.resultBitmap = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
        shadowOf(e).receiveResult(asked, 5, null);
        return e.currentTextView;
    }

    // Draws v as a frame would (sticker corner rects come from the last draw), then touches it.
    static void touch(View v, int action, float x, float y) {
        // Bitmap.createBitmap throws on a zero width or height, so v must already be laid out.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
        // The coordinates are in v's own space; the event and down times are 0 and the meta state
        // is 0.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void drag(StickerView s, PointF p, float dx, float dy) {
        // One down, a single move by (dx, dy), then an up at the end point, each drawn first so
        // the corner rects stay current.
        touch(s, ACTION_DOWN, p.x, p.y);
        touch(s, ACTION_MOVE, p.x + dx, p.y + dy);
        touch(s, ACTION_UP, p.x + dx, p.y + dy);
    }

    static PointF at(StickerView s, float x, float y) {
        float[] p = {x, y};
        // The tests treat the sticker picture as 64 by 64, so (32, 32) maps to its centre and (0,
        // 0), (64, 0), (0, 64) and (64, 64) map to its corners as drawn now.
        s.matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    static Bitmap shown(ImageView v) {
        // Throws ClassCastException when the view's drawable is not a BitmapDrawable.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    // px is about c (pure red, green or blue).
    static boolean near(int px, int c) {
        // XOR sets the bits where the colours differ, and the mask keeps only the top two bits of
        // each red, green and blue byte and drops alpha. For pure colours this passes when each
        // channel is within 63 of 0 or 255: 0xFFF01008 XOR red gives 0x000F1008, which masks to 0,
        // so it counts as red.
        return ((px ^ c) & 0xc0c0c0) == 0;
    }

    @Test
    public void cameraPhotoOpensEditor() throws Exception {
        // A null intent is allowed: the picker screen starts with no extras.
        var a = start(SelectImageActivity.class, null);
        a.findViewById(R.id.iv_camera).performClick();
        var asked = shadowOf(a).getLastRequestedPermission();
        // The camera button asks for CAMERA under request code 102 before it starts a capture.
        assertEquals(102, asked.requestCode);
        assertEquals(CAMERA, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(CAMERA);
        // Registers a handler for ACTION_IMAGE_CAPTURE so that the capture intent has an activity
        // that resolves it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                ShadowResolveInfo.newResolveInfo("", "camera", "camera.C"));
        // A grant value of 0 is PackageManager.PERMISSION_GRANTED, so this plays the user allowing
        // the camera.
        a.onRequestPermissionsResult(102, asked.requestedPermissions, new int[]{0});
        var capture = shadowOf(a).getNextStartedActivity();
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        // Writes red pixels into the content Uri the activity gave as EXTRA_OUTPUT, as a camera
        // app would.
        jpeg(app.getContentResolver().openOutputStream(out), 500, 400, Color.RED);
        shadowOf(a).receiveResult(capture, RESULT_OK, null);
        var e = start(EditorActivity.class, shadowOf(a).getNextStartedActivity());
        assertTrue(near(shown(e.originalImage).getPixel(100, 100), Color.RED));
        // Result code 0 is RESULT_CANCELED, which gives the toast and starts no editor.
        shadowOf(a).receiveResult(capture, 0, null);
        assertEquals("Picture wasn't taken!", ShadowToast.getTextOfLatestToast());
        // The screen was made anew while the camera was in front: the photo still opens.
        var b = start(SelectImageActivity.class, null);
        // The new instance never started the capture, yet request code 1034 with no data still
        // opens the red photo, so the photo location does not live only in the first instance's
        // fields.
        b.onActivityResult(1034, RESULT_OK, null);
        e = start(EditorActivity.class, shadowOf(b).getNextStartedActivity());
        assertTrue(near(shown(e.originalImage).getPixel(100, 100), Color.RED));
    }

    @Test
    public void galleryPictureOpensEditorFitted() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        var a = start(SelectImageActivity.class, null);
        a.findViewById(R.id.iv_gallery).performClick();
        var chooser = shadowOf(a).getNextStartedActivity();
        // The gallery button wraps an ACTION_PICK intent in a chooser.
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(a).receiveResult(chooser, RESULT_OK, new Intent().setData(picture("p.jpg", 500, 400, Color.BLUE)));
        var open = shadowOf(a).getNextStartedActivity();
        // An OK result with no data Uri shows the not-retrieved toast instead of opening the
        // editor.
        shadowOf(a).receiveResult(chooser, RESULT_OK, new Intent());
        assertEquals(a.getString(R.string.sel_img_not_retrieve), ShadowToast.getTextOfLatestToast());
        var e = start(EditorActivity.class, open);
        int w = e.saveLayout.getWidth(), h = e.saveLayout.getHeight();
        // The frame fills nearly the 1080 px width and stays shorter than its parent. Keeping
        // 500:400 means a 1080 px width gives 864 px of height.
        assertTrue(w > 1000 && w <= 1080 && h < ((View) e.saveLayout.getParent()).getHeight());
        assertEquals(1.25, w / (double) h, 0.01);
        assertTrue(near(shown(e.originalImage).getPixel(w / 2, h / 2), Color.BLUE));
    }

    @Test
    public void tinyPictureFitsAndUnreadableOneClosesEditor() throws Exception {
        var e = start(EditorActivity.class, new Intent(app, EditorActivity.class)
                .putExtra("image_path", picture("t.jpg", 5, 5, Color.BLUE).toString()));
        int w = e.saveLayout.getWidth();
        // A 5 by 5 picture is scaled up to nearly the full width and stays square.
        assertTrue(w > 1000 && w <= 1080 && w == e.saveLayout.getHeight());
        File text = new File(Environment.getExternalStorageDirectory(), "n.jpg");
        try (var out = new FileWriter(text)) { out.write("not a picture"); }
        // A text file named .jpg and a file that does not exist must both close the editor with
        // the same toast.
        for (Uri u : new Uri[]{Uri.fromFile(text), Uri.fromFile(new File(text.getParent(), "none.jpg"))}) {
            // Clears the last toast so each pass checks only the toast it caused.
            ShadowToast.reset();
            e = start(EditorActivity.class, new Intent(app, EditorActivity.class).putExtra("image_path", u.toString()));
            assertTrue(e.isFinishing());
            assertEquals(e.getString(R.string.sel_img_not_retrieve), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void stickerAndTextButtonsAddStickersInEditMode() throws Exception {
        var e = editor();
        var s = emoji(e, R.id.sticker, 2);
        assertTrue(e.stickerList.isShown());
        assertTrue(s.inEdit && s.getParent() == e.stickerLayer && e.emojiViews.contains(s));
        // Item 2 of the sticker list is the emoji3 drawable, decoded for the comparison.
        assertTrue(s.bitmap.sameAs(BitmapFactory.decodeResource(e.getResources(), R.drawable.emoji3)));
        var t = emoji(e, R.id.sticker1, 0);
        assertTrue(e.textStickerList.isShown());
        // Adding a second emoji takes edit mode from the first one.
        assertTrue(t.inEdit && !s.inEdit && e.emojiViews.contains(t));
        assertTrue(t.bitmap.sameAs(BitmapFactory.decodeResource(e.getResources(), R.drawable.textemoji1)));
        var x = text(e);
        // Text stickers go into overlayViews rather than emojiViews, but they share stickerLayer
        // with the emoji.
        assertTrue(x.inEdit && x.bitmap == Edit_Text.resultBitmap && e.overlayViews.contains(x));
        assertSame(e.stickerLayer, x.getParent());
        tap(e, R.id.button_crop);
        // Crop is started for a result under request code 69.
        assertEquals(69, shadowOf(e).getNextStartedActivityForResult().requestCode);
        tap(e, R.id.add_image);
        assertEquals("Discard changes?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void stickerMovesTurnsFlipsAndCloses() throws Exception {
        var e = editor();
        var s = emoji(e, R.id.sticker, 0);
        // The sticker centre, which the drag below grabs.
        var c = at(s, 32, 32);
        drag(s, c, 50, 30);
        // A drag from the centre moves the sticker by exactly the drag, here 50 across and 30
        // down.
        assertEquals(c.x + 50, at(s, 32, 32).x, 0.1);
        assertEquals(c.y + 30, at(s, 32, 32).y, 0.1);
        // The on-screen width of the top edge before the corner drag.
        float side = at(s, 64, 0).x - at(s, 0, 0).x;
        drag(s, at(s, 64, 64), 60, 20);
        float[] m = new float[9];
        s.matrix.getValues(m);
        // A drag on the bottom-right corner rotates and scales. m[3] is the sine part of the
        // rotation, so it is non-zero, and hypot(m[0], m[3]) is the scale, so the edge grows past
        // side.
        assertTrue(m[3] != 0 && Math.hypot(m[0], m[3]) * 64 > side);
        var f = at(s, 0, 64);
        touch(s, ACTION_DOWN, f.x, f.y);
        s.matrix.getValues(m);
        // A tap on the bottom-left corner mirrors the sticker, which makes the determinant of the
        // 2 by 2 part negative.
        assertTrue(s.flipped && m[0] * m[4] - m[1] * m[3] < 0);
        f = at(s, 64, 0);
        touch(s, ACTION_DOWN, f.x, f.y);
        // A tap on the top-right corner removes the sticker from its parent and from emojiViews.
        assertTrue(s.getParent() == null && !e.emojiViews.contains(s));
    }

    @Test
    public void addImageReplacesPictureAfterDiscard() throws Exception {
        var e = editor();
        e.findViewById(R.id.add_image).performClick();
        var d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Discard changes?", shadowOf(d).getTitle());
        // OK on the discard dialog posts its work, which is why the looper is run next.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        var chooser = shadowOf(e).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(e).receiveResult(chooser, RESULT_OK, new Intent().setData(picture("q.jpg", 600, 300, Color.RED)));
        idle();
        assertTrue(near(shown(e.originalImage).getPixel(300, 150), Color.RED));
        // A 600 by 300 picture replaces the first one, so the frame's width over height becomes
        // 2.0.
        assertEquals(2.0, e.saveLayout.getWidth() / (double) e.saveLayout.getHeight(), 0.02);
    }

    // The shown framework Toolbar, set by setActionBar.
    static Toolbar bar(View v) {
        // Depth-first search: v itself when it is a shown Toolbar, otherwise the first hit among
        // its children in order, or null when there is none.
        Toolbar t = v instanceof Toolbar && v.isShown() ? (Toolbar) v : null;
        for (int i = 0; t == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            t = bar(((ViewGroup) v).getChildAt(i));
        return t;
    }

    @Test
    public void saveWritesJpegAndShareSharesIt() throws Exception {
        var e = editor();
        var s = emoji(e, R.id.sticker, 0);
        var c = at(s, 32, 32);
        // Saving goes through the Toolbar's done menu item, not a view click.
        bar(e.getWindow().getDecorView()).getMenu().performIdentifierAction(R.id.menu_done, 0);
        var share = shadowOf(e).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        var name = share.getStringExtra("name");
        // The file name is Birthday_ followed by 8 digits, an underscore, 6 digits and .jpg.
        assertTrue(name.matches("Birthday_\\d{8}_\\d{6}\\.jpg"));
        var f = new File(Environment.getExternalStorageDirectory(), "Birthday Photo Editor/" + name);
        BitmapFactory.Options o = new BitmapFactory.Options();
        var saved = BitmapFactory.decodeFile(f.getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        assertEquals(e.saveLayout.getWidth(), saved.getWidth());
        // The corner pixel is the blue picture, while the sticker's centre is not, so the saved
        // file includes the sticker layer.
        assertTrue(near(saved.getPixel(5, 5), Color.BLUE));
        assertFalse(near(saved.getPixel((int) c.x, (int) c.y), Color.BLUE));
        // The saved file is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(f.getPath()));
        var a = start(ShareActivity.class, share);
        assertTrue(shown(a.imageView).sameAs(saved));
        int[] buttons = {R.id.ivFbShare, R.id.ivInstaShare, R.id.ivWaShare, R.id.ivMoreShare};
        // Each button targets the package listed at the same index; the last has no package, so it
        // is a plain share.
        String[] apps = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", null};
        for (int i = 0; i < 4; i++) {
            a.findViewById(buttons[i]).performClick();
            Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(apps[i], send.getPackage());
            // Every share streams a content Uri whose bytes decode to the saved picture.
            try (InputStream in = app.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
                assertTrue(BitmapFactory.decodeStream(in).sameAs(saved));
            }
        }
        a.findViewById(R.id.done).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emojiAndTextStickersKeepTheirOwnCurrentSticker() throws Exception {
        var e = editor();
        var a = emoji(e, R.id.sticker, 0);
        var c = at(a, 32, 32);
        // A tap on an emoji before any text sticker exists must run without a current text
        // sticker.
        touch(a, ACTION_DOWN, c.x, c.y); // no text sticker yet
        var b = emoji(e, R.id.sticker1, 0);
        var t = text(e);
        assertTrue(b.inEdit && !a.inEdit && t.inEdit);
        touch(a, ACTION_DOWN, c.x, c.y);
        // Emoji and text stickers each keep their own current sticker, so reselecting an emoji
        // leaves the text sticker in edit mode.
        assertTrue(e.currentEmojiView == a && a.inEdit && !b.inEdit && e.currentTextView == t && t.inEdit);
        // A tap on the picture outside the stickers ends editing.
        touch(e.saveLayout, ACTION_DOWN, 5, 5);
        touch(e.saveLayout, ACTION_UP, 5, 5);
        // Runs any work that the tap on the picture posted.
        idle();
        assertFalse(a.inEdit || t.inEdit);
    }
}
