// Stand-in for the Google Mobile Ads SDK's singleton behind MobileAds.initialize: with no ad service
// to reach, initialisation completes at once.
package unnamed;

import android.content.Context;

public final class MobileAdsManager {
    public static final MobileAdsManager instance = new MobileAdsManager();

    public static MobileAdsManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Object options, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
