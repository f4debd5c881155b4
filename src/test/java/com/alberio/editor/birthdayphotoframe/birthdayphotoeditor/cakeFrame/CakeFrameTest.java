/*
 * Robolectric tests drive the cake-frame screens end to end: the frame grid, the maker where a
 * gallery or camera photo is loaded, dragged, pinched, reframed and saved, and the share screen
 * that shows and sends the saved file. The helpers write a red PNG to external storage, read back
 * the bitmap an ImageView shows, and feed synthetic multi-pointer touches through
 * dispatchTouchEvent. The RealGetBitmap shadow is applied only to the gallery test, so that
 * MediaStore.Images.Media.getBitmap really decodes the picked file. Each activity is built through
 * setup(), and the intents it starts are read back from its shadow in the order they were started.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.cakeFrame;

import static org.junit.Assert.*;
import static android.Manifest.permission.CAMERA;
import static android.content.Intent.*;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.view.MotionEvent.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.*;
import java.io.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.reflector.*;

@RunWith(RobolectricTestRunner.class)
public class CakeFrameTest {
    // Robolectric's own getBitmap ignores the URI; this runs the real one.
    @Implements(MediaStore.Images.Media.class)
    public static class RealGetBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) { return Reflector.reflector(Media.class).getBitmap(cr, uri); }
    }

    @ForType(MediaStore.Images.Media.class)
    interface Media { @Static @Direct Bitmap getBitmap(ContentResolver cr, Uri uri); }

    /**
     * Writes an opaque red 40x30 picture as lossless PNG, creating any missing folders, so
     * decoding the file later gives identical pixels for sameAs checks.
     */
    static File picture(String path) throws Exception {
        var f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        var b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (var out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        return f;
    }

    static Bitmap shown(View v) { return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap(); }

    static boolean shows(View v, int resId) {
        // sameAs needs equal size, config and pixels, so this passes only when the view holds the
        // resource exactly as BitmapFactory decodes it, unscaled.
        return shown(v).sameAs(BitmapFactory.decodeResource(v.getResources(), resId));
    }

    // One event, a pointer at each (x, y).
    static void touch(View v, int action, float... xy) {
        // An odd trailing value is dropped. Two pairs make two pointers with ids 0 and 1, so each
        // pointer keeps its id from one event to the next.
        int n = xy.length / 2;
        var pp = new PointerProperties[n];
        var pc = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            (pp[i] = new PointerProperties()).id = i;
            (pc[i] = new PointerCoords()).x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        v.dispatchTouchEvent(obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    // The photo comes in covering the whole opening; returns the matrix it came in with.
    static float[] fills(ImageView photo) {
        // Mapping the drawable's bounds through the image matrix gives where the photo lands in
        // view coordinates; it fills the view when that rectangle reaches past every edge.
        var r = new RectF(photo.getDrawable().getBounds());
        photo.getImageMatrix().mapRect(r);
        assertTrue(r.toString(), r.left <= 0 && r.top <= 0 && r.right >= photo.getWidth() && r.bottom >= photo.getHeight());
        var m = new float[9];
        photo.getImageMatrix().getValues(m);
        return m;
    }

    /**
     * The loose thresholds let a pixel that JPEG compression moved off pure red still count as
     * red.
     */
    static boolean red(int c) { return Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60; }

    static void opens(Intent i, Class<?> c) { assertEquals(c.getName(), i.getComponent().getClassName()); }

    static Intent to(Class<?> c) { return new Intent(RuntimeEnvironment.getApplication(), c); }

    static CakeFrameMaker maker(int frame) {
        return Robolectric.buildActivity(CakeFrameMaker.class, to(CakeFrameMaker.class).putExtra("image", frame)).setup().get();
    }

    @Test
    public void gridOpensMakerWithTappedFrame() {
        var a = Robolectric.buildActivity(CakeFrameActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.FrameList);
        // There are fifteen frames, and the cell at index 4 shows cake_frame_5, so cell n holds
        // frame n + 1.
        assertEquals(15, grid.getCount());
        View cell = grid.getChildAt(4);
        assertTrue(shows(cell, R.drawable.cake_frame_5));
        // Position and id are both 4, and the started intent must carry that cell's drawable id.
        grid.performItemClick(cell, 4, 4);
        var i = shadowOf(a).getNextStartedActivity();
        opens(i, CakeFrameMaker.class);
        assertEquals(R.drawable.cake_frame_5, i.getIntExtra("image", 0));
        a.findViewById(R.id.Iv_back_creation).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    @Config(shadows = RealGetBitmap.class)
    public void galleryPhotoMovesScalesAndSaves() throws Exception {
        var a = maker(R.drawable.cake_frame_3);
        ImageView frame = a.findViewById(R.id.iv_frame), photo = a.findViewById(R.id.iv_photo);
        assertTrue(shows(frame, R.drawable.cake_frame_3));
        assertNull(photo.getDrawable());
        a.findViewById(R.id.ly_gallery).performClick();
        var pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ACTION_PICK, pick.intent.getAction());
        var f = picture("in/p.png");
        // The file URI comes back as the pick result, and with RealGetBitmap the photo is the
        // decoded file itself.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        assertTrue(shown(photo).sameAs(BitmapFactory.decodeFile(f.getPath())));

        var m0 = fills(photo);
        var m = new float[9];
        // A one-finger drag from (100, 100) to (130, 150) must shift the translation by exactly 30
        // and 50, so the photo follows the finger one to one.
        touch(photo, ACTION_DOWN, 100, 100);
        touch(photo, ACTION_MOVE, 130, 150);
        touch(photo, ACTION_UP, 130, 150);
        photo.getImageMatrix().getValues(m);
        assertEquals(m0[Matrix.MTRANS_X] + 30, m[Matrix.MTRANS_X], 0.01);
        assertEquals(m0[Matrix.MTRANS_Y] + 50, m[Matrix.MTRANS_Y], 0.01);
        touch(photo, ACTION_DOWN, 100, 100);
        // The second finger lands at (200, 100), 100 from the first; the pointer index in the
        // action bits marks pointer 1 as the new one.
        touch(photo, ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // The fingers spread to 200 apart, twice the starting gap, so the scale must double from
        // the one the photo came in with; the drag changed only the translation.
        touch(photo, ACTION_MOVE, 50, 100, 250, 100);
        photo.getImageMatrix().getValues(m);
        assertEquals(2 * m0[Matrix.MSCALE_X], m[Matrix.MSCALE_X], 0.01);

        // Adapter position 6 selects cake_frame_7, the same position-plus-one numbering as the
        // grid.
        a.<RecyclerView>findViewById(R.id.rvframe).findViewHolderForAdapterPosition(6).itemView.performClick();
        assertTrue(shows(frame, R.drawable.cake_frame_7));

        a.findViewById(R.id.ly_save).performClick();
        var share = shadowOf(a).getNextStartedActivity();
        opens(share, ShareActivity.class);
        var name = share.getStringExtra("name");
        assertTrue(name, name.matches("Birthday_\\d{8}_\\d{6}\\.jpg"));
        var o = new BitmapFactory.Options();
        var saved = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "Birthday Photo Editor/" + name).getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        // The picture is saved at the frm container's width. For w = 900 the checks sample (100,
        // 100) and (800, 800), just inside a 90-pixel border. Both samples use w for y, so the
        // picture must be taller than w - w / 9.
        int w = a.findViewById(R.id.frm).getWidth();
        assertEquals(w, saved.getWidth());
        // The opening (inside the frame's border, a tenth of its side) shows the photo.
        assertTrue(red(saved.getPixel(w / 9, w / 9)) && red(saved.getPixel(w - w / 9, w - w / 9)));
    }

    @Test
    public void cameraNeedsPermissionAndSaveNeedsPhoto() {
        var a = maker(R.drawable.cake_frame_1);
        a.findViewById(R.id.ly_save).performClick();
        assertEquals("select image", ShadowToast.getTextOfLatestToast());

        View camera = a.findViewById(R.id.ly_camera);
        camera.performClick();
        // Without the permission, the first tap requests it with code 103.
        assertEquals(103, shadowOf(a).getLastRequestedPermission().requestCode);
        // When a rationale is due, the tap first shows an explanation dialog, and its positive
        // button asks again with the same code.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        camera.performClick();
        var d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.access_camera), shadowOf(d).getMessage());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(103, shadowOf(a).getLastRequestedPermission().requestCode);

        shadowOf(a.getApplication()).grantPermissions(CAMERA);
        camera.performClick();
        var cam = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        // A null result and a result without a "data" extra both leave the photo empty.
        shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, null);
        shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, new Intent());
        assertNull(((ImageView) a.findViewById(R.id.iv_photo)).getDrawable());
        var shot = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(cam.intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        assertTrue(shown(a.findViewById(R.id.iv_photo)).sameAs(shot));
        fills(a.findViewById(R.id.iv_photo));
        a.findViewById(R.id.ly_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void shareShowsPictureAndSendsIt() throws Exception {
        var f = picture("Birthday Photo Editor/" + "s.png");
        var a = Robolectric.buildActivity(CakeFrameShare.class, to(CakeFrameShare.class).putExtra("name", "s.png")).setup().get();
        var s = shadowOf(a);
        assertTrue(shown(a.findViewById(R.id.finalimg)).sameAs(BitmapFactory.decodeFile(f.getPath())));

        a.findViewById(R.id.iv_Share_More).performClick();
        var c = s.getNextStartedActivity();
        assertEquals(ACTION_CHOOSER, c.getAction());
        // A media store that takes no insert: the picture is shared all the same.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new androidx.core.content.FileProvider());
        // The stub FileProvider registered above returns null from insert, so the media store
        // gives back no URI for this second share.
        a.findViewById(R.id.iv_Share_More).performClick();
        assertEquals(ACTION_CHOOSER, s.getNextStartedActivity().getAction());
        a.findViewById(R.id.ivHomeIcon).performClick();
        // The home icon and back each start MainActivity on a cleared new task, and the loop
        // checks both intents in order.
        a.onBackPressed();
        for (int k = 0; k < 2; k++) {
            var h = s.getNextStartedActivity();
            opens(h, MainActivity.class);
            assertEquals(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, h.getFlags());
        }

        shadowOf(a.getApplication()).checkActivities(true);
        var wa = new ComponentName("com.whatsapp", "W");
        var pm = shadowOf(a.getPackageManager());
        pm.addActivityIfNotPresent(wa);
        var filter = new IntentFilter(ACTION_SEND, "image/*");
        filter.addCategory(CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(wa, filter);
        a.findViewById(R.id.iv_whatsapp).performClick();
        var w = s.getNextStartedActivity();
        assertEquals("com.whatsapp", w.getPackage());
        assertEquals(f.getPath(), ((Uri) w.getParcelableExtra(EXTRA_STREAM)).getPath());
        a.findViewById(R.id.iv_facebook).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.iv_instagram).performClick();
        assertEquals("Instagram doesn't installed", ShadowToast.getTextOfLatestToast());
    }
}
