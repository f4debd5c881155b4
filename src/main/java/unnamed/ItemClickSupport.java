package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.WeakHashMap;

// Reports taps on a RecyclerView's item views with the item's adapter position.
public class ItemClickSupport {
    static final WeakHashMap<RecyclerView, ItemClickSupport> supports = new WeakHashMap<>();
    public OnItemClickListener onItemClickListener;

    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = supports.get(view);
        if (support == null) {
            ItemClickSupport s = support = new ItemClickSupport();
            supports.put(view, s);
            view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View child) {
                    child.setOnClickListener(v -> {
                        if (s.onItemClickListener != null) {
                            s.onItemClickListener.onItemClicked(view, view.getChildAdapterPosition(v), v);
                        }
                    });
                }

                @Override
                public void onChildViewDetachedFromWindow(View child) {
                    child.setOnClickListener(null);
                }
            });
        }
        return support;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
