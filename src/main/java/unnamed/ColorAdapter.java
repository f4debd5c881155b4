package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.sticker.Edit_Text;

// A swatch per colour resource; the chosen one is framed in grey.
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Edit_Text edit;
    public int[] colors;

    public ColorAdapter(Edit_Text edit, int[] colors) {
        this.edit = edit;
        this.colors = colors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int px = (int) (44 * edit.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(edit);
        root.setLayoutParams(new ViewGroup.MarginLayoutParams(px, px));
        root.addView(new View(edit), -1, -1);
        return new RecyclerView.ViewHolder(root) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View root = holder.itemView, swatch = ((ViewGroup) root).getChildAt(0);
        int pad = position == ColorPickerState.selectedColorPosition ? root.getLayoutParams().width / 8 : 0;
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(pad > 0 ? 0xFF888888 : 0);
        swatch.setBackgroundColor(ContextColors.getColor(edit, colors[position]));
        swatch.setOnClickListener(v -> {
            ColorPickerState.selectedColorPosition = position;
            root.performClick(); // the screen's listener, before the rebuild detaches root
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
