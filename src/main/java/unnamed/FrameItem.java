/*
 * A plain pair of drawable ids set by the constructor; GeometryUtil.addFrame wraps them into
 * lists.
 */
package unnamed;

// One cake frame in the grid: its thumbnail and the drawable a tap opens.
public class FrameItem {
    public int thumbResId, imageResId;

    public FrameItem(int thumbResId, int imageResId) {
        this.thumbResId = thumbResId;
        this.imageResId = imageResId;
    }
}
