/*
 * Reloads SelectOptionActivity's interstitial with a request built from default options after each
 * close, using whichever interstitial the field holds at that moment.
 */
package unnamed;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.SelectOptionActivity;

/**
 * Once a shown interstitial is closed, the screen's interstitial loads a new request, so that the
 * next show has an ad.
 */
public class SelectOptionInterstitialListener extends AdListener {
    public final SelectOptionActivity activity;

    public SelectOptionInterstitialListener(SelectOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
