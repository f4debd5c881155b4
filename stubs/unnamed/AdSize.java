// Stand-in for the Google Mobile Ads SDK's AdSize: an anchored adaptive banner is the given width
// in dp by 50 dp.
package unnamed;

import android.content.Context;

public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
