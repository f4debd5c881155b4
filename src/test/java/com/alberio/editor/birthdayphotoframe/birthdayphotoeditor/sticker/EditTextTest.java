/*
 * Robolectric tests cover the Edit_Text screen, which turns typed text into a sticker bitmap.
 * Every screen opens with an input dialog, so each test first goes through enter, which types into
 * et_add, presses img_ok and idles the main looper. The tests then press the screen's fields
 * directly and read previewText and the static ColorPickerState positions, which outlive a single
 * screen. The first test covers the round trip: EditorActivity's text_sticker starts Edit_Text for
 * a result, and result code 5 hands over the static Edit_Text.resultBitmap, which the editor
 * places in stickerLayer.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.sticker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.EditorActivity;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.ColorPickerState;
import unnamed.ContextCompat;

@RunWith(RobolectricTestRunner.class)
public class EditTextTest {

    static Edit_Text open(Intent intent) {
        return Robolectric.buildActivity(Edit_Text.class, intent).setup().get();
    }

    // Types the text in the input dialog and presses OK.
    static Dialog enter(String text) {
        // Only the most recently shown dialog is found, so this must run before any other dialog
        // opens. The dialog is returned so callers can check whether it closed.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_add)).setText(text);
        d.findViewById(R.id.img_ok).performClick();
        // Lets anything the OK press posted run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    // Taps the swatch inside the list's item, as a finger would.
    static void tap(RecyclerView list, int position) {
        ((ViewGroup) list.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
    }

    @Test
    public void doneTurnsTextIntoEditorSticker() throws Exception {
        File picture = new File(Environment.getExternalStorageDirectory(), "p.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
                new Intent().putExtra("image_path", Uri.fromFile(picture).toString())).setup().get();
        editor.findViewById(R.id.text_sticker).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Edit_Text.class.getName(), started.intent.getComponent().getClassName());
        Edit_Text screen = open(started.intent);
        assertFalse(enter("Happy birthday").isShowing());
        screen.doneButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(5, shadowOf(screen).getResultCode());
        // The bitmap comes through a static field, not the result intent; the editor is later
        // handed null data and still gets it.
        Bitmap text = Edit_Text.resultBitmap;
        assertEquals(screen.previewText.getWidth(), text.getWidth());
        // An all-transparent bitmap of the same size and config is what an empty render would
        // give, so any difference shows that text was drawn.
        assertFalse(text.sameAs(Bitmap.createBitmap(text.getWidth(), text.getHeight(), text.getConfig())));
        shadowOf(editor).receiveResult(started.intent, 5, null);
        // The editor must keep the very same bitmap object, not a copy.
        assertSame(text, editor.currentTextView.bitmap);
        assertSame(editor.stickerLayer, editor.currentTextView.getParent());
    }

    @Test
    public void emptyTextIsRefused() {
        Edit_Text screen = open(null);
        assertTrue(enter("").isShowing());
        assertEquals("Add some text first", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts means the next check shows that the Done press posted its own toast.
        ShadowToast.reset();
        screen.doneButton.performClick();
        assertFalse(screen.isFinishing());
        assertEquals("Add some text first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sizeHasFloorOf25() {
        Edit_Text screen = open(null);
        enter("Hi");
        screen.sizeSeekBar.setProgress(10);
        // Setting 10 reads back 25, so values below 25 are raised to 25.
        assertEquals(25, screen.sizeSeekBar.getProgress());
        // Sizes are in sp; at a scaled density of 1.0, 25 sp is 25 px.
        assertEquals(sp(screen, 25), screen.previewText.getTextSize(), 0.01);
        screen.sizeSeekBar.setProgress(40);
        assertEquals(sp(screen, 40), screen.previewText.getTextSize(), 0.01);
    }

    static float sp(Activity a, int size) {
        // Uses the screen's display metrics, so the expected size follows whatever density the
        // test runs at.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, a.getResources().getDisplayMetrics());
    }

    @Test
    public void patternAndColourTaps() {
        Edit_Text screen = open(null);
        enter("Hi");
        screen.fontBackgroundButton.performClick();
        tap(screen.backgroundRecycler, 2);
        assertEquals(2, ColorPickerState.selectedPatternPosition);
        // A pattern tap leaves a BitmapShader on the paint. A colour tap afterwards clears it, and
        // position 3 gives R.color.c_4.
        assertTrue(screen.previewText.getPaint().getShader() instanceof BitmapShader);
        screen.fontColorButton.performClick();
        tap(screen.colorRecycler, 3);
        assertEquals(3, ColorPickerState.selectedColorPosition);
        assertNull(screen.previewText.getPaint().getShader());
        assertEquals(ContextCompat.getColor(screen, R.color.c_4), screen.previewText.getCurrentTextColor());
    }

    @Test
    public void pickerOkColoursText() {
        Edit_Text screen = open(null);
        enter("Hi");
        screen.selectionView.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) picker.findViewById(R.id.picker_red)).setProgress(10);
        ((SeekBar) picker.findViewById(R.id.picker_green)).setProgress(20);
        ((SeekBar) picker.findViewById(R.id.picker_blue)).setProgress(30);
        // OK turns the three bars into one colour, here 0xFF0A141E.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isShowing());
        assertEquals(Color.rgb(10, 20, 30), screen.previewText.getCurrentTextColor());
    }

    @Test
    public void backAndCancelLeave() {
        Edit_Text screen = open(null);
        enter("Hi");
        // These positions are not the defaults, so the -1 checks below show that Back reset them.
        ColorPickerState.selectedColorPosition = 3;
        ColorPickerState.selectedPatternPosition = 2;
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(-1, ColorPickerState.selectedColorPosition);
        assertEquals(-1, ColorPickerState.selectedPatternPosition);
        Edit_Text other = open(null);
        // Cancel in the input dialog of a fresh screen also finishes that screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_cancel).performClick();
        assertTrue(other.isFinishing());
    }
}
