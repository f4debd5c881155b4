/*
 * Reloads MainActivity's interstitial with a default request whenever it is closed;
 * activity.interstitialAd is read only when the close callback arrives.
 */
package unnamed;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.MainActivity;

/**
 * Once a shown interstitial is closed, the screen's interstitial loads a new request, so that the
 * next show has an ad.
 */
public class MainInterstitialListener extends AdListener {
    public final MainActivity activity;

    public MainInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
