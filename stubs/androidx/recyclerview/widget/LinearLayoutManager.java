// Stand-in for androidx.recyclerview's LinearLayoutManager: tells its RecyclerView to lay items out in a row or column.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0, VERTICAL = 1;
    int orientation = VERTICAL, span = 1, pending = -1;

    public LinearLayoutManager(Context context) {}
    /**
     * reverseLayout is ignored here, unlike androidx, which lays items out last to first when it
     * is true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) { this.orientation = orientation; }
    public LinearLayoutManager(int orientation, boolean reverseLayout) { this.orientation = orientation; }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (rv != null) rv.rebuild();
    }
    public int getOrientation() { return orientation; }

    // Scrolls to position, or once the items exist if there are none yet.
    public void scrollToPosition(int position) {
        pending = rv != null && rv.scrollToItem(position) ? -1 : position;
    }
}
