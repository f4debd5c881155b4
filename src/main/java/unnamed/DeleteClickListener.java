/*
 * Removes a studio picture by deleting the file named by the tapped row inside studioPath. Only
 * when that delete succeeds is the name dropped from the adapter's list and the removal announced,
 * so a failed delete leaves the row in place.
 */
package unnamed;

import android.view.View;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.MyStudioActivity;

import java.io.File;

/**
 * Deletes the studio item's picture file and drops the item from the grid.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final MyStudioActivity.ImageAdapter.ImageViewHolder holder;
    public final MyStudioActivity.ImageAdapter adapter;

    public DeleteClickListener(MyStudioActivity.ImageAdapter.ImageViewHolder holder, MyStudioActivity.ImageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Read at tap time, so it stays right after earlier rows were removed: with names [a, b,
        // c], deleting b gives position 1 and leaves [a, c].
        int position = holder.getAdapterPosition();
        MyStudioActivity activity = (MyStudioActivity) v.getContext();
        if (new File(activity.studioPath, adapter.imageNames.get(position)).delete()) {
            adapter.imageNames.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }
}
