/*
 * Builds an ACTION_SEND intent for the tapped studio picture and opens the system chooser. The
 * file goes out as a content URI from FileProvider under the authority in
 * R.string.file_provider_authority, and the read-grant flag lets the chosen app open that URI.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.MyStudioActivity;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.R;

import java.io.File;

/**
 * Shares the studio item's picture through the system chooser, as a content URI of the app's
 * FileProvider.
 */
public class ShareClickListener implements View.OnClickListener {
    public final MyStudioActivity.ImageAdapter.ImageViewHolder holder;
    public final MyStudioActivity.ImageAdapter adapter;

    public ShareClickListener(MyStudioActivity.ImageAdapter.ImageViewHolder holder, MyStudioActivity.ImageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MyStudioActivity activity = (MyStudioActivity) v.getContext();
        // Position read at tap time, as in the delete and open listeners.
        File file = new File(activity.studioPath, adapter.imageNames.get(holder.getAdapterPosition()));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths the
        // provider is set up to share.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), file));
        activity.startActivity(Intent.createChooser(share, "Share image using"));
    }
}
