/*
 * Shows one 56 dp square ImageView per drawable id in resIds, fitted inside the cell. It sets no
 * click listener, so taps, whose adapter position indexes resIds, have to come through
 * ItemClickSupport on the RecyclerView.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.EditorActivity;

// The sticker drawables as a row; taps are handled by ItemClickSupport.
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
    public EditorActivity activity;
    public int[] resIds;

    public StickerAdapter(EditorActivity activity, int[] resIds) {
        this.activity = activity;
        this.resIds = resIds;
    }

    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 56 dp in pixels, e.g. 168 px at density 3.
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new Holder(view);
    }

    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(resIds[position]);
    }

    /**
     * The length of resIds; an empty array shows an empty row.
     */
    public int getItemCount() { return resIds.length; }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(ImageView view) { super(view); }
    }
}
