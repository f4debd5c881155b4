// Stand-in for Facebook Audience Network's NativeAdListener.
package com.facebook.ads;

public interface NativeAdListener {
    void onError(NativeAd ad, AdError error);

    void onAdLoaded(NativeAd ad);
}
