/*
 * Turns a touch stream into an image matrix: the first finger drags, a second finger starts a
 * pinch zoom, and lifting any finger ends the gesture. Each move rebuilds matrix from savedMatrix
 * plus the whole change since the gesture began, so small errors never add up.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

// Drag with one finger, pinch-zoom with two, applied to an ImageView's image matrix.
public abstract class GestureHandler {
    static final int NONE = 0, DRAG = 1, ZOOM = 2;
    public int mode = NONE;
    public Matrix matrix = new Matrix(), savedMatrix = new Matrix();
    public float startX, startY, midX, midY, oldDist;

    static float spacing(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    public void onTouch(ImageView view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starts from the matrix the view uses now, so a new drag carries on from the
                // picture's current place and size.
                matrix.set(view.getImageMatrix());
                savedMatrix.set(matrix);
                startX = event.getX();
                startY = event.getY();
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Below 10 px the ratio would be unstable, so the mode is left as it was.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midX = (event.getX(0) + event.getX(1)) / 2;
                    midY = (event.getY(0) + event.getY(1)) / 2;
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - startX, event.getY() - startY);
                } else if (mode == ZOOM && event.getPointerCount() > 1) {
                    // The ratio of the current spacing to the starting spacing, applied about the
                    // fixed start midpoint: fingers 100 px apart that spread to 150 px give a
                    // scale of 1.5.
                    float scale = spacing(event) / oldDist;
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, midX, midY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers also ends the gesture; the remaining finger does not
                // drag until a fresh ACTION_DOWN.
                mode = NONE;
                break;
        }
        // With any other scale type the view works out its own matrix and ignores the one set
        // here.
        view.setScaleType(ImageView.ScaleType.MATRIX);
        view.setImageMatrix(matrix);
    }
}
