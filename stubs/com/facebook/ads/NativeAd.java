// Stand-in for Facebook Audience Network's NativeAd: with no ad server, every load ends in an error
// ("no fill") through its listener.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {
    public final Context context;
    public final String placementId;
    public NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, AdError.NO_FILL);
        }
    }
}
