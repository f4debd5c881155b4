// Stand-in for the colour-picker library's Cancel button.
package unnamed;

import android.content.DialogInterface;

public class ColorPickerCancelListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialog picker;

    public ColorPickerCancelListener(ColorPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        d.dismiss();
    }
}
