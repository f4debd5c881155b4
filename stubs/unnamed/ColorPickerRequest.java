// Stand-in for the colour-picker library's request event: the colour to show and who gets the pick.
package unnamed;

public class ColorPickerRequest {
    public final int color;
    public final ColorChangeListener listener;

    public ColorPickerRequest(int color, ColorChangeListener listener) {
        this.color = color;
        this.listener = listener;
    }
}
