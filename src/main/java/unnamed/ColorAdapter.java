/*
 * Shows one square cell per entry of colors, a FrameLayout around a swatch, and frames the cell at
 * selected() in grey. A tap stores the new position, runs the cell's own click listener, then
 * rebinds every cell so the old frame goes and the new one appears. The choice lives in static
 * ColorPickerState fields, not in the adapter, and a subclass swaps the swatch kind and the field
 * through newSwatch, fill, selected and select.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.sticker.Edit_Text;

// A swatch per colour resource; the chosen one is framed in grey. PatternAdapter reuses it for patterns.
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
        root.addView(newSwatch(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(root) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View root = holder.itemView, swatch = ((ViewGroup) root).getChildAt(0);
        // The width is the 44 dp size set at creation: at density 2 that is 88 px, so pad is 11
        // and the swatch shrinks to 66 px inside a grey ring.
        int pad = position == selected() ? root.getLayoutParams().width / 8 : 0;
        root.setPadding(pad, pad, pad, pad);
        // 0 makes the background transparent, which clears the ring from a recycled cell that was
        // framed before.
        root.setBackgroundColor(pad > 0 ? 0xFF888888 : 0);
        fill(swatch, position);
        swatch.setOnClickListener(v -> {
            // Stored before the rebind so that onBindViewHolder sees the new choice when it
            // redraws each cell.
            select(position);
            root.performClick(); // the screen's listener, before the rebuild detaches root
            notifyDataSetChanged();
        });
    }

    public View newSwatch() {
        return new View(edit);
    }

    public void fill(View swatch, int position) {
        swatch.setBackgroundColor(ContextCompat.getColor(edit, colors[position]));
    }

    public int selected() {
        return ColorPickerState.selectedColorPosition;
    }

    public void select(int position) {
        ColorPickerState.selectedColorPosition = position;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
