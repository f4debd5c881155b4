// Stand-in for the colour-picker library's OK button: hands the picked colour to the request.
package unnamed;

import android.content.DialogInterface;

public class ColorPickerOkListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialog picker;

    public ColorPickerOkListener(ColorPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        if (picker.request != null) picker.request.listener.onColorChanged(picker.selectedColor);
        d.dismiss();
    }
}
