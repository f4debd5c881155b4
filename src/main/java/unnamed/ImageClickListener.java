/*
 * Starts ViewImageActivity with the adapter's whole imageNames list under imageList and the tapped
 * row's position under position, so the viewer gets every name plus the index to start from.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.MyStudioActivity;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.ViewImageActivity;

/**
 * Opens the full-screen viewer over the studio's pictures, at the tapped one.
 */
public class ImageClickListener implements View.OnClickListener {
    public final MyStudioActivity.ImageAdapter.ImageViewHolder holder;
    public final MyStudioActivity.ImageAdapter adapter;

    public ImageClickListener(MyStudioActivity.ImageAdapter.ImageViewHolder holder, MyStudioActivity.ImageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ViewImageActivity.class);
        intent.putStringArrayListExtra("imageList", adapter.imageNames);
        // Taken at tap time, so rows that shifted after earlier deletions still open the right
        // picture.
        intent.putExtra("position", holder.getAdapterPosition());
        v.getContext().startActivity(intent);
    }
}
