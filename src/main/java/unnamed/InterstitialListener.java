/*
 * Reloads EditorActivity's interstitial with a default request on every close; the field is read
 * at close time, so a replaced interstitial is the one reloaded.
 */
package unnamed;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.EditorActivity;

/**
 * Once a shown interstitial is closed, the screen's interstitial loads a new request, so that the
 * next show has an ad.
 */
public class InterstitialListener extends AdListener {
    public final EditorActivity activity;

    public InterstitialListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
