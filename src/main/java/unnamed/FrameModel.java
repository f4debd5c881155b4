/*
 * Holds only a drawable id, which stays 0 until a caller sets resId.
 */
package unnamed;

// A frame drawable in CakeFrameMaker's frame list.
public class FrameModel {
    public int resId;
}
