/*
 * Feeds a grid of FrameItem thumbnails: each cell is a 100 dp square ImageView fitting thumbResId
 * inside it, and item ids are simply positions. It sets no click handling of its own.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import java.util.ArrayList;

// Square thumbnail cells for the cake frame grid.
public class FrameGridAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<FrameItem> items;

    public FrameGridAdapter(Context context, ArrayList<FrameItem> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() { return items.size(); }

    public Object getItem(int position) { return items.get(position); }

    public long getItemId(int position) { return position; }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps the size and scale type it was given, so only a new cell is set
        // up; every call sets the image again.
        ImageView view = (ImageView) convertView;
        if (view == null) {
            int size = (int) (100 * context.getResources().getDisplayMetrics().density);
            view = new ImageView(context);
            // AbsListView.LayoutParams is the type a GridView child needs; 100 dp comes to 300 px
            // at density 3.
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        view.setImageResource(items.get(position).thumbResId);
        return view;
    }
}
