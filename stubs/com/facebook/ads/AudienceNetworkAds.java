// Stand-in for Facebook Audience Network's start-up call: there is no ad service here.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
