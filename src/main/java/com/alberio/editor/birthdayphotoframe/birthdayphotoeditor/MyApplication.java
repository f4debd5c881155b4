/*
 * Starts both ad SDKs once per process, before any activity is created, and passes the app id from
 * resources to the mobile ads SDK.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

import unnamed.MobileAds;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
    }
}
