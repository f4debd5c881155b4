/*
 * Reloads CakeFrameMaker's interstitial with a request built from default options each time the
 * user closes it, reading activity.interstitialAd at the moment of closing.
 */
package unnamed;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.cakeFrame.CakeFrameMaker;

/**
 * Once a shown interstitial is closed, the screen's interstitial loads a new request, so that the
 * next show has an ad.
 */
public class InterstitialAdListener extends AdListener {
    public final CakeFrameMaker activity;

    public InterstitialAdListener(CakeFrameMaker activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
