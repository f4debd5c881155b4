/*
 * Shows the frames as 72 dp square ImageViews and, on a tap, passes that frame's resId to the
 * FrameCallback given at construction. The list and the callback are kept by reference, so changes
 * to frames show up after the next notify call.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

// The frame row in CakeFrameMaker; a tap shows that frame.
public class FrameListAdapter extends RecyclerView.Adapter<FrameListAdapter.Holder> {
    public ArrayList<FrameModel> frames;
    public Context context;
    public FrameCallback callback;

    public FrameListAdapter(ArrayList<FrameModel> frames, Context context, FrameCallback callback) {
        this.frames = frames;
        this.context = context;
        this.callback = callback;
    }

    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 72 dp in pixels, e.g. 144 px at density 2.
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new Holder(view);
    }

    public void onBindViewHolder(Holder holder, int position) {
        // Read here so that the lambda captures the id of this bind; a recycled view gets a new
        // listener on its next bind.
        int resId = frames.get(position).resId;
        ImageView view = (ImageView) holder.itemView;
        view.setImageResource(resId);
        view.setOnClickListener(v -> callback.showFrameImage(resId));
    }

    public int getItemCount() { return frames.size(); }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(ImageView view) { super(view); }
    }
}
