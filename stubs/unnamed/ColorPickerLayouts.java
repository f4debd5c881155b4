// Stand-in for the colour-picker library's layout ids.
package unnamed;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.R;

public class ColorPickerLayouts {
    public static final int dialog_color_picker = R.layout.dialog_color_picker;
}
