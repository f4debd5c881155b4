// Stand-in for AppCompat's AppCompatImageView, which StickerView extends: a framework ImageView.
package unnamed;

import android.content.Context;
import android.widget.ImageView;

public class AppCompatImageView extends ImageView {

    public AppCompatImageView(Context context) {
        super(context);
    }
}
