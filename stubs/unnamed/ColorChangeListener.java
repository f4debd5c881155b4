// Stand-in for the colour-picker library's colour listener.
package unnamed;

public interface ColorChangeListener {
    void onColorChanged(int color);
}
