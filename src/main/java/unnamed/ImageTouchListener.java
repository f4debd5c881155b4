/*
 * Passes every touch on the view to its GestureHandler and returns true, which keeps the move and
 * up events coming after the down; the view must be an ImageView or the cast fails.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageTouchListener implements View.OnTouchListener {
    public GestureHandler handler;

    public ImageTouchListener(GestureHandler handler) {
        this.handler = handler;
    }

    public boolean onTouch(View v, MotionEvent event) {
        handler.onTouch((ImageView) v, event);
        return true;
    }
}
