/*
 * Follows the flow of MainNativeAdListener for SelectImageActivity: a load for any ad other than
 * the screen's current nativeAd is ignored, and otherwise native_ad_container gets one fresh empty
 * container through MainNativeAdListener.show. An error leaves the layout as it was.
 */
package unnamed;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.R;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.SelectImageActivity;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Shows the screen's native ad in its native ad container once it has loaded; an error shows
 * nothing.
 */
public class SelectImageNativeAdListener implements NativeAdListener {
    public final SelectImageActivity activity;

    public SelectImageNativeAdListener(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(NativeAd ad, AdError error) {
    }

    @Override
    public void onAdLoaded(NativeAd ad) {
        if (ad != activity.nativeAd) {
            return;
        }
        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_container);
        activity.adContainer = MainNativeAdListener.show(activity.nativeAdLayout);
    }
}
