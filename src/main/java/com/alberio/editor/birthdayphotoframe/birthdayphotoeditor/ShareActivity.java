/*
 * Shows one saved, edited image and lets the user send it to other apps, with an adaptive banner
 * ad loaded into a container on the screen. onCreate finds the image file from the "name" extra,
 * displays it, loads the banner and gives all five buttons this activity as their click listener.
 * onClick shares that file through a FileProvider content URI, either to one fixed app package or
 * to the general chooser. The done button and the back key both open MainActivity and close the
 * earlier screens.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.GeometryUtil;
import unnamed.InitializationStatus;
import unnamed.OnInitializationCompleteListener;
import unnamed.MobileAdsManager;

public class ShareActivity extends Activity implements View.OnClickListener {
    public FrameLayout adContainer;
    public AdView adView;

    public ImageView doneButton;
    public ImageView fbShareButton;
    /**
     * Absolute path of the shown image, built in onCreate from the external storage root, the app
     * folder and the "name" extra. onClick reads it for every button, so it must be set before any
     * click.
     */
    public String filePath;

    public ImageView imageView;

    public ImageView instaShareButton;
    public ImageView moreShareButton;
    public ImageView waShareButton;

    @Override
    @SuppressLint({"NewApi"})
    public void onBackPressed() {
        // MainActivity is launched first; then finishAffinity closes this activity and those below
        // it in the task with the same affinity, so going back from MainActivity does not return
        // here.
        startActivity(new Intent(this, MainActivity.class));
        finishAffinity();
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this, "com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.fileprovider", new File(this.filePath)));
        int id = view.getId();
        if (id == R.id.done) {
            onBackPressed();
        } else if (id != R.id.ivFbShare) {
            switch (id) {
                case R.id.ivInstaShare:
                    intent.setPackage("com.instagram.android");
                    startActivity(Intent.createChooser(intent, "Share Image"));
                    return;
                case R.id.ivMoreShare:
                    startActivity(Intent.createChooser(intent, "Share Image"));
                    return;
                case R.id.ivWaShare:
                    intent.setPackage("com.whatsapp");
                    startActivity(Intent.createChooser(intent, "Share Image"));
                    return;
                default:
                    return;
            }
        } else {
            intent.setPackage("com.facebook.katana");
            startActivity(Intent.createChooser(intent, "Share Image"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String name;
        super.onCreate(savedInstanceState);
        // Fullscreen, without a title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);
        MobileAdsManager.getInstance().initialize(this, null, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        this.adContainer = findViewById(R.id.ad_view_container);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.admob_banner));
        this.adContainer.addView(this.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.params.testDevices.add("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = builder.build();
        // Example: a 1080 px wide screen at density 2.625 gives 1080 / 2.625 = 411.4, which the
        // int cast truncates to 411.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Banner width is the screen width in dp
        this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        this.adView.loadAd(adRequest);
        name = getIntent().getStringExtra("name");
        // The same file is built twice, once for the share path and once for the preview URI; both
        // join the external storage root with the folder and the name through GeometryUtil.concat.
        this.filePath = new File(Environment.getExternalStorageDirectory(), GeometryUtil.concat("/Birthday Photo Editor/", name)).getAbsolutePath();
        this.imageView = findViewById(R.id.img_view);
        this.imageView.setImageURI(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), GeometryUtil.concat("/Birthday Photo Editor/", name))));
        this.doneButton = findViewById(R.id.done);
        // Every button uses this activity as its listener, so onClick tells them apart by view id.
        this.doneButton.setOnClickListener(this);
        this.fbShareButton = findViewById(R.id.ivFbShare);
        this.waShareButton = findViewById(R.id.ivWaShare);
        this.instaShareButton = findViewById(R.id.ivInstaShare);
        this.moreShareButton = findViewById(R.id.ivMoreShare);
        this.fbShareButton.setOnClickListener(this);
        this.waShareButton.setOnClickListener(this);
        this.instaShareButton.setOnClickListener(this);
        this.moreShareButton.setOnClickListener(this);
    }
}
