// Stand-in for androidx.recyclerview's RecyclerView: shows every adapter item in a scrolling row, column or grid; rebuilds on notify calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import java.util.ArrayList;

public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = 0, VERTICAL = 1;
    LayoutManager layout;
    Adapter adapter;
    FrameLayout scroller;
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    final ArrayList<OnChildAttachStateChangeListener> listeners = new ArrayList<>();

    public RecyclerView(Context context) { super(context); }
    public RecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        layoutManager.rv = this;
        rebuild();
    }
    public LayoutManager getLayoutManager() { return layout; }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) adapter.rv = this;
        rebuild();
    }
    public Adapter getAdapter() { return adapter; }

    public void addItemDecoration(ItemDecoration decoration) { decorations.add(decoration); rebuild(); }
    public void setHasFixedSize(boolean fixed) {}

    public int getChildAdapterPosition(View itemView) {
        for (ViewHolder h : holders) if (h.itemView == itemView) return h.position;
        return -1;
    }
    /**
     * Every item has a holder here, so any in-range position gives one; androidx gives null for
     * items that are not laid out.
     */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    // A new listener also hears about the items already shown.
    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        // androidx does not replay children that are already attached; it reports only later
        // attaches and detaches.
        listeners.add(listener);
        for (ViewHolder h : holders) listener.onChildViewAttachedToWindow(h.itemView);
    }

    /**
     * Every item gets a new view, created and bound on each rebuild; androidx creates views only
     * for the visible area and recycles them.
     */
    void rebuild() {
        FrameLayout old = scroller;
        int sx = old == null ? 0 : old.getScrollX(), sy = old == null ? 0 : old.getScrollY();
        for (ViewHolder h : holders) for (OnChildAttachStateChangeListener l : listeners) l.onChildViewDetachedFromWindow(h.itemView);
        holders.clear();
        removeAllViews();
        scroller = null;
        // A layout manager that is not a LinearLayoutManager leaves the list empty here, while
        // androidx also lays out items with custom managers.
        if (adapter == null || !(layout instanceof LinearLayoutManager)) return;
        LinearLayoutManager lm = (LinearLayoutManager) layout;
        boolean hor = lm.orientation == HORIZONTAL;
        scroller = hor ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        LinearLayout list = new LinearLayout(getContext()), row = list;
        list.setOrientation(hor ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        scroller.addView(list, hor ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT) : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Rect r = new Rect();
        State state = new State();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (lm.span > 1 && i % lm.span == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(lm.span);
                list.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewHolder h = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            h.position = i;
            holders.add(h);
            adapter.onBindViewHolder(h, i);
            View v = h.itemView;
            ViewGroup.LayoutParams p = v.getLayoutParams();
            LinearLayout.LayoutParams lp = p instanceof MarginLayoutParams ? new LinearLayout.LayoutParams((MarginLayoutParams) p)
                    : p != null ? new LinearLayout.LayoutParams(p) : new LinearLayout.LayoutParams(hor ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (lm.span > 1) { lp.width = 0; lp.weight = 1; }
            for (ItemDecoration d : decorations) {
                r.setEmpty();
                d.getItemOffsets(r, v, this, state);
                lp.leftMargin += r.left; lp.topMargin += r.top; lp.rightMargin += r.right; lp.bottomMargin += r.bottom;
            }
            row.addView(v, lp);
            for (OnChildAttachStateChangeListener l : new ArrayList<>(listeners)) l.onChildViewAttachedToWindow(v);
        }
        if (lm.pending >= 0 && lm.pending < holders.size()) { scrollToItem(lm.pending); lm.pending = -1; }
        else if (sx != 0 || sy != 0) { FrameLayout s = scroller; s.post(() -> s.scrollTo(sx, sy)); }
    }

    // Scrolls to the item (its grid row) at position; false if there is none yet.
    boolean scrollToItem(int position) {
        ViewHolder h = findViewHolderForAdapterPosition(position);
        if (h == null) return false;
        View v = ((LinearLayoutManager) layout).span > 1 ? (View) h.itemView.getParent() : h.itemView;
        FrameLayout s = scroller;
        s.post(() -> s.scrollTo(v.getLeft(), v.getTop()));
        return true;
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);
        void onChildViewDetachedFromWindow(View view);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView rv;
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public abstract int getItemCount();
        public int getItemViewType(int position) { return 0; }
        public final void notifyDataSetChanged() { if (rv != null && rv.adapter == this) rv.rebuild(); }
        /**
         * Item-level notifies rebuild the whole list here; androidx updates only the named items.
         */
        public final void notifyItemChanged(int position) { notifyDataSetChanged(); }
        public final void notifyItemInserted(int position) { notifyDataSetChanged(); }
        public final void notifyItemRemoved(int position) { notifyDataSetChanged(); }
        public final void notifyItemRangeChanged(int start, int count) { notifyDataSetChanged(); }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        public ViewHolder(View itemView) { this.itemView = itemView; }
        public final int getAdapterPosition() { return position; }
        public final int getLayoutPosition() { return position; }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {}
    }

    public static class State {}

    public abstract static class LayoutManager {
        RecyclerView rv;
    }
}
