/*
 * Shows one centred TextView per entry of fontFiles, labelled with the file name minus its
 * extension and drawn in that font; a tap puts the same Typeface on edit.previewText. A null array
 * gives an empty list rather than an error.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.sticker.Edit_Text;

// Lists the fonts of assets/fonts, each name shown in its own font; a tap sets it on the text.
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Edit_Text edit;
    public String[] fontFiles;

    public FontAdapter(Edit_Text edit, String[] fontFiles) {
        this.edit = edit;
        this.fontFiles = fontFiles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(edit);
        int pad = (int) (10 * edit.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        // 20 in scaled pixels, the unit setTextSize(float) uses.
        tv.setTextSize(20);
        return new RecyclerView.ViewHolder(tv) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String name = fontFiles[position];
        // Built again on every bind from the path fonts/ plus the file name, so scrolling back to
        // a row loads its font once more.
        Typeface font = Typeface.createFromAsset(edit.getAssets(), "fonts/" + name);
        TextView tv = (TextView) holder.itemView;
        int dot = name.lastIndexOf('.');
        // Cuts at the last dot: Script.ttf shows Script and a.b.ttf shows a.b, while a name with
        // no dot, or with only a leading one as in .ttf, shows whole.
        tv.setText(dot > 0 ? name.substring(0, dot) : name);
        tv.setTypeface(font);
        tv.setOnClickListener(v -> edit.previewText.setTypeface(font));
    }

    @Override
    public int getItemCount() {
        return fontFiles == null ? 0 : fontFiles.length;
    }
}
