/*
 * Reuses ColorAdapter's cells and tap handling, but the swatch is an ImageView showing a drawable,
 * the colors array holds drawable ids, and the choice goes to
 * ColorPickerState.selectedPatternPosition so it stays apart from the colour choice.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.sticker.Edit_Text;

// A swatch per pattern drawable; the chosen one is framed in grey, as in ColorAdapter.
public class PatternAdapter extends ColorAdapter {

    public PatternAdapter(Edit_Text edit, int[] patterns) {
        super(edit, patterns);
    }

    @Override
    public View newSwatch() {
        return new ImageView(edit);
    }

    @Override
    public void fill(View swatch, int position) {
        ((ImageView) swatch).setImageResource(colors[position]);
    }

    @Override
    public int selected() {
        return ColorPickerState.selectedPatternPosition;
    }

    @Override
    public void select(int position) {
        ColorPickerState.selectedPatternPosition = position;
    }
}
