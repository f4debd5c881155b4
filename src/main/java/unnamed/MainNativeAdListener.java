/*
 * Handles the load of home's native ad: a callback for any ad other than the screen's current
 * nativeAd is ignored, and otherwise the container is looked up and refilled through show. The
 * static show is also what the other screens' native ad listeners call.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.MainActivity;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.R;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

/**
 * Shows home's native ad in the screen's native ad container once it has loaded; an error shows
 * nothing.
 */
public class MainNativeAdListener implements NativeAdListener {
    public final MainActivity activity;

    public MainNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(NativeAd ad, AdError error) {
    }

    @Override
    public void onAdLoaded(NativeAd ad) {
        // An identity check: a callback from an earlier, replaced NativeAd must not touch the
        // layout.
        if (ad != activity.nativeAd) {
            return;
        }
        activity.nativeAdLayout = activity.findViewById(R.id.native_ad_container);
        activity.adContainer = show(activity.nativeAdLayout);
    }

    /**
     * Puts a new ad container into the screen's native ad layout and shows it.
     */
    public static LinearLayout show(NativeAdLayout nativeAdLayout) {
        LinearLayout adContainer = new LinearLayout(nativeAdLayout.getContext());
        // Cleared first so repeated loads leave one container rather than a stack; the new
        // LinearLayout is empty, left for the caller to fill.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adContainer);
        nativeAdLayout.setVisibility(View.VISIBLE);
        return adContainer;
    }
}
