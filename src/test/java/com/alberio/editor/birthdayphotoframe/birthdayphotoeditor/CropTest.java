/*
 * Robolectric tests of EditorActivity's crop flow on a real JPEG. open writes a 300x200 picture
 * and starts the editor on it; the crop then runs either in UCropActivity, whose result is fed
 * back to the editor, or in a fragment inside the editor. Each path must produce the centred
 * 200x200 square, shown by green at its corner, and editor.imagePath moves to the cache output
 * only when a crop succeeds.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import unnamed.UCropActivity;

@RunWith(RobolectricTestRunner.class)
public class CropTest {
    /**
     * Shared by open and the tests; open rewrites it for each test, and one test deletes it to
     * force a failure.
     */
    File picture = new File(Environment.getExternalStorageDirectory(), "p.jpg");

    // A 300x200 picture: red 50 px strips at the sides, green in the centred square.
    EditorActivity open() throws Exception {
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        Paint green = new Paint();
        green.setColor(Color.GREEN);
        new Canvas(b).drawRect(50, 0, 250, 200, green);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Quality 100 keeps the red and green areas near pure, though JPEG still blurs colours
            // somewhat.
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // A file URI string; until a crop succeeds, the editor's imagePath equals this same
        // string.
        Intent i = new Intent().putExtra("image_path", Uri.fromFile(picture).toString());
        // setup takes the editor through create, start and resume, so its views exist for
        // findViewById.
        return Robolectric.buildActivity(EditorActivity.class, i).setup().get();
    }

    // The crop screen runs on the editor's intent; its result goes back to the editor.
    ShadowActivity runCropScreen(EditorActivity editor) {
        editor.findViewById(R.id.button_crop).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(69, started.requestCode);
        assertEquals(UCropActivity.class.getName(), started.intent.getComponent().getClassName());
        // Only created: the crop screen does its work and finishes inside onCreate, which the next
        // assert checks.
        Activity crop = Robolectric.buildActivity(UCropActivity.class, started.intent).create().get();
        assertTrue(crop.isFinishing());
        ShadowActivity result = shadowOf(crop);
        // Hands the crop screen's result code and intent to the editor's onActivityResult, as the
        // system would on return.
        shadowOf(editor).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
        return result;
    }

    // The editor shows the cropped picture: square and green to its corner.
    static void assertShowsSquare(EditorActivity editor) {
        Bitmap shown = ((BitmapDrawable) editor.originalImage.getDrawable()).getBitmap();
        // A square picture with green at (0, 0) means the 50 px red strips were cut away.
        assertEquals(shown.getWidth(), shown.getHeight());
        assertTrue(isGreen(shown.getPixel(0, 0)));
    }

    static boolean isGreen(int c) {
        // Loose bounds absorb JPEG colour shifts: pure red fails, pure green passes.
        return Color.green(c) > 200 && Color.red(c) < 60;
    }

    @Test
    public void cropScreenCropsToCentredSquare() throws Exception {
        EditorActivity editor = open();
        ShadowActivity crop = runCropScreen(editor);
        assertEquals(Activity.RESULT_OK, crop.getResultCode());
        // The output the editor asks for, a file named SampleCropImage in its cache folder.
        Uri out = Uri.fromFile(new File(editor.getCacheDir(), "SampleCropImage"));
        Bitmap cropped = BitmapFactory.decodeStream(new FileInputStream(out.getPath()));
        // 200 by 200 is the largest square in a 300 by 200 picture, and green at (0, 0) shows it
        // was taken from x 50 to 250 rather than from the left edge.
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        assertTrue(isGreen(cropped.getPixel(0, 0)));
        assertEquals(out.toString(), editor.imagePath);
        assertShowsSquare(editor);
    }

    @Test
    public void failedCropToastsItsError() throws Exception {
        EditorActivity editor = open();
        // Deleted after the editor opened, so the editor still has the path but the crop screen
        // finds no input.
        picture.delete();
        ShadowActivity crop = runCropScreen(editor);
        // Not RESULT_OK: the failed crop reports this code and puts its Throwable in the extra
        // read below.
        assertEquals(96, crop.getResultCode());
        Throwable error = (Throwable) crop.getResultIntent().getSerializableExtra("com.yalantis.ucrop.Error");
        assertEquals(error.getMessage(), ShadowToast.getTextOfLatestToast());
        assertEquals(Uri.fromFile(picture).toString(), editor.imagePath);
    }

    @Test
    public void cropInsideEditor() throws Exception {
        EditorActivity editor = open();
        // Set after setup; with this value the crop button opens the crop as a fragment inside the
        // editor instead of starting UCropActivity.
        editor.pickImageRequestCode = 2;
        // Home cancels: the fragment goes, the picture stays.
        editor.findViewById(R.id.button_crop).performClick();
        View toolbar = editor.findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals("Edit Photo", ((TextView) toolbar.findViewById(R.id.toolbar_title)).getText().toString());
        assertNotNull(((android.widget.Toolbar) toolbar).getNavigationIcon());
        // The fragment's view must sit directly inside fragment_container.
        assertSame(editor.findViewById(R.id.fragment_container), editor.cropFragment.getView().getParent());
        editor.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Looked up by tag in the framework FragmentManager; null means the fragment was removed.
        assertNull(editor.getFragmentManager().findFragmentByTag("UCropFragment"));
        assertEquals(View.GONE, toolbar.getVisibility());
        assertEquals(Uri.fromFile(picture).toString(), editor.imagePath);
        // menu_crop crops; onCropFinish shows the square and removes the fragment.
        editor.findViewById(R.id.button_crop).performClick();
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.menu_crop));
        assertNull(editor.getFragmentManager().findFragmentByTag("UCropFragment"));
        assertEquals(View.GONE, toolbar.getVisibility());
        assertEquals(Uri.fromFile(new File(editor.getCacheDir(), "SampleCropImage")).toString(), editor.imagePath);
        assertShowsSquare(editor);
    }
}
