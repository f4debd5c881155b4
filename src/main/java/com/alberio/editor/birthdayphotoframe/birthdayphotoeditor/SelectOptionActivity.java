/*
 * Offers two routes, the image picker for the photo editor and the cake frame screen, and both
 * require write storage permission. A tap with permission starts the target screen and then shows
 * the interstitial if it has loaded. Without permission, BaseActivity's rationale flow asks under
 * code 101 for the editor or 102 for cake frames, and onRequestPermissionsResult takes the same
 * route once granted. onCreate loads a native ad and the interstitial and connects both buttons.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.cakeFrame.CakeFrameActivity;

import unnamed.AdRequest;
import unnamed.ContextCompat;
import unnamed.InterstitialAd;
import unnamed.SelectOptionInterstitialListener;
import unnamed.SelectOptionNativeAdListener;

public class SelectOptionActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = SelectOptionActivity.class.getSimpleName();
    public ImageView cakeFrameButton;
    public ImageView editorButton;
    public com.facebook.ads.NativeAd nativeAd;
    public com.facebook.ads.NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;
    public InterstitialAd interstitialAd;

    /**
     * Shows the interstitial only after it has loaded. It is called right after startActivity, so
     * an ad that has not loaded yet is skipped and not tried again.
     */
    public final void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public void onClick(View v) {
        // Both cases check the same permission but use different request codes, so the result
        // callback knows which screen to open.
        switch (v.getId()) {

            case R.id.iv_editor:
                try {
                    if (ContextCompat.checkSelfPermission(
                            getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                getString(R.string.access_write_storage),
                                101);
                    } else {
                        Intent intent = new Intent(SelectOptionActivity.this, SelectImageActivity.class);
                        startActivity(intent);
                        showInterstitialAd();
                    }
                } catch (Exception e) {
                    Log.i("Birthday Editor", e.getMessage());
                }
                break;

            case R.id.ic_cake_frame:
                try {
                    if (ContextCompat.checkSelfPermission(
                            getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                getString(R.string.access_write_storage),
                                102);
                    } else {
                        Intent cakeintent = new Intent(SelectOptionActivity.this, CakeFrameActivity.class);
                        startActivity(cakeintent);
                        showInterstitialAd();
                    }
                } catch (Exception e) {
                    Log.i("Cake Frame", e.getMessage());
                }
                break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.select_options);

        nativeAd = new NativeAd(this, getString(R.string.fb_native_two));
        nativeAd.setAdListener(new SelectOptionNativeAdListener(this));
        nativeAd.loadAd();

        // Created and loaded once each time this screen is created; its events go to a listener
        // that receives this screen.
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitialAd.setAdListener(new SelectOptionInterstitialListener(this));

        if (interstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

        cakeFrameButton = findViewById(R.id.ic_cake_frame);
        cakeFrameButton.setOnClickListener(this);

        editorButton = findViewById(R.id.iv_editor);
        editorButton.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Editor button clicked, WRITE_EXTERNAL_STORAGE permission now granted
                    Intent intent = new Intent(SelectOptionActivity.this, SelectImageActivity.class);
                    try {
                        startActivity(intent);
                        // The order matches onClick: the target screen is started first, then the
                        // ad is shown if it has loaded.
                        showInterstitialAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // CakeFrame button clicked
                    Intent intent = new Intent(SelectOptionActivity.this, CakeFrameActivity.class);
                    try {
                        startActivity(intent);
                        showInterstitialAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
