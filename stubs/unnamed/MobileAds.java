// Stand-in for the Google Mobile Ads SDK's MobileAds start-up call: there is no ad service here, so it
// only takes the app id.
package unnamed;

import android.content.Context;

public final class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
