/*
 * Tests for the studio grid and the full-screen viewer. Each test writes small JPEGs into the
 * studio folder on emulated external storage, and their widths follow the order of the names, so
 * the bitmap width shows which file a view holds. Studio tests act on the grid's view holders.
 * Viewer tests pass a name list and a start position as extras, then look at the pager's page.
 * Every share is checked as a content Uri from the app's FileProvider.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The studio grid (MyStudioActivity) and the full-screen viewer (ViewImageActivity). */
@RunWith(RobolectricTestRunner.class)
public class StudioTest {
    /**
     * The same folder the editor saves into, which the studio lists.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "Birthday Photo Editor");
    /**
     * The authority that every shared content Uri must carry.
     */
    private static final String AUTH = "com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.fileprovider";

    // Writes a.jpg, b.jpg, c.jpg, ... whose widths are 10, 20, 30, ... px.
    private void save(String... names) throws Exception {
        // Creates the folder first. The file at index i is 10 * (i + 1) px wide and 10 px high, so
        // the third name gets a 30 px picture.
        dir.mkdirs();
        for (int i = 0; i < names.length; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, names[i]))) {
                Bitmap.createBitmap(10 * (i + 1), 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    private static int width(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth();
    }

    private MyStudioActivity studio() throws Exception {
        // The files are written before the activity is built, so the grid lists them when it is
        // created.
        save("a.jpg", "b.jpg");
        return Robolectric.buildActivity(MyStudioActivity.class).setup().get();
    }

    private MyStudioActivity.ImageAdapter.ImageViewHolder item(MyStudioActivity s, int i) {
        // Returns null when the position has no laid-out holder.
        return (MyStudioActivity.ImageAdapter.ImageViewHolder) s.imagesRecycler.findViewHolderForAdapterPosition(i);
    }

    // The shared stream is a content URI of the app's FileProvider for the picture file.
    private void assertShares(Intent send, String name) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(AUTH, uri.getAuthority());
        // The Uri path must equal the picture file's absolute path.
        assertEquals(new File(dir, name).getAbsolutePath(), uri.getPath());
    }

    @Test
    public void gridShowsSavedPictures() throws Exception {
        // No test file exists yet; opening the studio on an empty list creates the folder.
        assertFalse(dir.exists());
        MyStudioActivity empty = Robolectric.buildActivity(MyStudioActivity.class).setup().get();
        assertEquals(0, empty.imagesRecycler.getAdapter().getItemCount());
        assertTrue(dir.isDirectory());

        MyStudioActivity s = studio();
        MyStudioActivity.ImageAdapter adapter = (MyStudioActivity.ImageAdapter) s.imagesRecycler.getAdapter();
        assertEquals(2, adapter.getItemCount());
        for (int i = 0; i < 2; i++) {
            // The list order is not fixed, so the expected width is chosen by name.
            int w = adapter.imageNames.get(i).equals("a.jpg") ? 10 : 20;
            assertEquals(w, width(item(s, i).imageView));
        }
        // two columns: both items side by side in one row
        assertSame(item(s, 0).itemView.getParent(), item(s, 1).itemView.getParent());
    }

    @Test
    public void folderThatCannotBeListedShowsEmptyGrid() throws Exception {
        dir.getParentFile().mkdirs();
        // A plain file holds the folder's path, so listing gives nothing and the grid is empty.
        assertTrue(dir.createNewFile()); // the studio's path is taken by a file
        MyStudioActivity s = Robolectric.buildActivity(MyStudioActivity.class).setup().get();
        assertEquals(0, s.imagesRecycler.getAdapter().getItemCount());
    }

    @Test
    public void itemOpensViewer() throws Exception {
        MyStudioActivity s = studio();
        item(s, 1).imageView.performClick();
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), next.getComponent().getClassName());
        // The viewer receives the whole name list and the tapped position.
        assertEquals(((MyStudioActivity.ImageAdapter) s.imagesRecycler.getAdapter()).imageNames, next.getStringArrayListExtra("imageList"));
        assertEquals(1, next.getIntExtra("position", -1));
    }

    @Test
    public void itemShareSendsFileThroughChooser() throws Exception {
        MyStudioActivity s = studio();
        item(s, 0).shareButton.performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertShares(send, ((MyStudioActivity.ImageAdapter) s.imagesRecycler.getAdapter()).imageNames.get(0));
        // The send intent must grant read access to the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void itemDeleteRemovesFileAndItem() throws Exception {
        MyStudioActivity s = studio();
        MyStudioActivity.ImageAdapter adapter = (MyStudioActivity.ImageAdapter) s.imagesRecycler.getAdapter();
        String name = adapter.imageNames.get(0);
        item(s, 0).deleteButton.performClick();
        assertFalse(new File(dir, name).exists());
        // The file is gone, the list keeps only the other name, and the grid shows one item.
        assertEquals(Arrays.asList(name.equals("a.jpg") ? "b.jpg" : "a.jpg"), adapter.imageNames);
        assertNotNull(item(s, 0));
        assertNull(item(s, 1));
    }

    @Test
    public void backEndsStudio() throws Exception {
        MyStudioActivity s = studio();
        s.backButton.performClick();
        assertTrue(s.isFinishing());
    }

    private ViewImageActivity viewer(int position, String... names) throws Exception {
        save(names);
        Intent i = new Intent().putStringArrayListExtra("imageList", new ArrayList<>(Arrays.asList(names))).putExtra("position", position);
        return Robolectric.buildActivity(ViewImageActivity.class, i).setup().get();
    }

    // The one page the pager shows, and the width of its picture.
    private static int shown(ViewImageActivity v) {
        // The pager must hold exactly one page, and a GONE progress bar means its picture has
        // finished loading.
        assertEquals(1, v.viewPager.getChildCount());
        View page = v.viewPager.getChildAt(0);
        assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
        return width(page.findViewById(R.id.touchImageView));
    }

    private static void swipe(View pager, float from, float to) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down, a move at the midpoint, then up, 50 ms apart at y 200; from 400 to 50 is a
        // leftward swipe to the next page.
        float[] xs = {from, (from + to) / 2, to};
        for (int i = 0; i < 3; i++) {
            MotionEvent e = MotionEvent.obtain(0, i * 50, actions[i], xs[i], 200, 0);
            pager.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void viewerStartsAtPositionAndSwipes() throws Exception {
        ViewImageActivity v = viewer(1, "a.jpg", "b.jpg", "c.jpg");
        // Position 1 opens b.jpg, the 20 px picture.
        assertEquals(20, shown(v));
        swipe(v.viewPager, 400, 50);
        assertEquals(2, v.viewPager.getCurrentItem());
        assertEquals(30, shown(v));
        swipe(v.viewPager, 50, 400);
        swipe(v.viewPager, 50, 400);
        // Two rightward swipes go from item 2 back to item 0.
        assertEquals(0, v.viewPager.getCurrentItem());
        assertEquals(10, shown(v));
    }

    @Test
    public void viewerDeleteAsksThenDeletesAndShowsNext() throws Exception {
        ViewImageActivity v = viewer(1, "a.jpg", "b.jpg", "c.jpg");
        v.deleteButton.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete image", shadowOf(d).getTitle().toString());
        // OK deletes the shown file, and its work runs once the looper is idled.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(dir, "b.jpg").exists());
        assertEquals(Arrays.asList("a.jpg", "c.jpg"), v.imageList);
        // After b.jpg is deleted at position 1, that position shows c.jpg.
        assertEquals(30, shown(v));
    }

    @Test
    public void viewerShareSendsCurrentPicture() throws Exception {
        ViewImageActivity v = viewer(2, "a.jpg", "b.jpg", "c.jpg");
        v.shareButton.performClick();
        Intent chooser = shadowOf(v).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser title is checked, and its inner intent shares c.jpg, the file at the start
        // position.
        assertEquals("Share image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertShares(chooser.getParcelableExtra(Intent.EXTRA_INTENT), "c.jpg");
    }

    @Test
    public void viewerWithEmptyListSaysImageNotFound() throws Exception {
        ViewImageActivity v = viewer(0);
        // With an empty list, delete shows the toast and opens no dialog, and share shows it and
        // starts nothing.
        v.deleteButton.performClick();
        assertEquals("Image not found!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        ShadowToast.reset();
        v.shareButton.performClick();
        assertEquals("Image not found!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(v).getNextStartedActivity());
    }

    @Test
    public void backEndsViewer() throws Exception {
        ViewImageActivity v = viewer(0, "a.jpg");
        // The back button finishes the viewer.
        v.backButton.performClick();
        assertTrue(v.isFinishing());
    }
}
