/*
 * Sends a home-icon tap to CakeFrameShare.onBackPressed, so whatever that screen does on back
 * happens here too.
 */
package unnamed;

import android.view.View;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.cakeFrame.CakeFrameShare;

// The home icon goes where back goes: a fresh MainActivity.
public class HomeClickListener implements View.OnClickListener {
    public CakeFrameShare activity;

    public HomeClickListener(CakeFrameShare activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
