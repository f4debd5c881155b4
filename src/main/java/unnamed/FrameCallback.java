/*
 * Lets FrameListAdapter hand a tapped frame's drawable id to whatever shows it.
 */
package unnamed;

public interface FrameCallback {
    void showFrameImage(int resId);
}
