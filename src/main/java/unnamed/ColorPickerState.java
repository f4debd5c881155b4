/*
 * Static positions shared by every adapter for the life of the process; -1 matches no cell, so
 * nothing starts framed.
 */
package unnamed;

// The chosen swatch positions of Edit_Text's colour and pattern lists (-1: none).
public class ColorPickerState {
    public static int selectedColorPosition = -1, selectedPatternPosition = -1;
}
