// Stand-in for the Google Mobile Ads SDK's AdListener, the base of the app's interstitial listeners.
package unnamed;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
