/*
 * Runs the home screen, where four image buttons lead to the option picker, the saved-images
 * studio, the store listing and the privacy page. onCreate loads a native ad and an interstitial,
 * connects each button to onClick, and asks for read storage access at launch. Opening the studio
 * needs write storage access. Without it, requestPermissionWithRationale asks under code 101, and
 * onRequestPermissionsResult opens the studio if that code is granted. The interstitial is shown
 * only after the studio is started, and only once it has loaded.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertController;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import unnamed.AdRequest;
import unnamed.AlertDialog;
import unnamed.BackPressTask;
import unnamed.AppCompatActivity;
import unnamed.ContextCompat;
import unnamed.InterstitialAd;
import unnamed.MainInterstitialListener;
import unnamed.MainNativeAdListener;
import unnamed.ActivityCompat;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = MainActivity.class.getSimpleName();
    public ImageView startButton, rateButton, albumButton, privacyButton;
    public LinearLayout adContainer;
    /**
     * Set only when requestPermissionWithRationale shows a rationale. This screen extends
     * AppCompatActivity directly, so it keeps its own copy of that logic.
     */
    public AlertDialog permissionDialog;
    public com.facebook.ads.NativeAd nativeAd;
    public com.facebook.ads.NativeAdLayout nativeAdLayout;
    /**
     * Loaded once in onCreate. Every show is guarded by isLoaded, so a tap that comes before
     * loading finishes skips the ad.
     */
    public InterstitialAd interstitialAd;

    /**
     * Opens the link in whatever app handles ACTION_VIEW for it. If no app does, startActivity
     * throws ActivityNotFoundException and a toast appears instead of a crash.
     */
    public void openUrl(String url)
    {
        Uri uri = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW,uri);

        try{
            startActivity(i);
        }catch(ActivityNotFoundException e){
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public void onBackPressed() {
        // Hands back handling to a BackPressTask for this screen after 100 ms. super is not called
        // here, so what Back does depends on that task.
        new Handler().postDelayed(new BackPressTask(this), 100);
    }

    public void onClick(View v) {

        // Chooses the action by the clicked view's id; an id with no case does nothing.
        switch (v.getId()) {

            case R.id.iv_start:
                Intent i = new Intent(MainActivity.this, SelectOptionActivity.class);
                startActivity(i);
                break;

            case R.id.iv_album:
                try {
                // Without write access the request goes out under code 101, and the studio opens
                // later from onRequestPermissionsResult if access is granted.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    // Album button clicked without having WRITE_EXTERNAL_STORAGE permission
                    requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                   getString(R.string.access_write_storage),
                                                   101);
                } else {
                    Intent intent = new Intent(MainActivity.this, MyStudioActivity.class);
                    startActivity(intent);

                    // The ad is shown after the studio launch is queued; if it has not loaded, it
                    // is skipped without a message.
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
                } catch (Exception e){
                    Log.i("Cake Frame", e.getMessage());
                }
                break;

            case R.id.iv_rate:
                openUrl("market://details?id=" + getPackageName());
                break;

            case R.id.iv_privacy:
                Intent privacyintent = new Intent(MainActivity.this, PolicyActivity.class);
                startActivity(privacyintent);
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

        // The no-title feature has to be requested before this call, because the platform rejects
        // it once content has been added.
        setContentView(R.layout.activity_main);

        // Request Native Ad
        nativeAd = new com.facebook.ads.NativeAd(this, getString(R.string.fb_native_one));
        // loadAd returns at once; the result arrives later through the listener, which is given
        // this screen.
        nativeAd.setAdListener(new MainNativeAdListener(this));
        nativeAd.loadAd();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitialAd.setAdListener(new MainInterstitialListener(this));

        if (interstitialAd != null) {
            // A plain request with no extra parameters. The album path can show the ad only after
            // this load completes.
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

        // Start Button
        startButton = findViewById(R.id.iv_start);
        startButton.setOnClickListener(this);

        // Rate Us Button
        rateButton =  findViewById(R.id.iv_rate);
        rateButton.setOnClickListener(this);

        // Album Button
        albumButton = findViewById(R.id.iv_album);
        albumButton.setOnClickListener(this);

        // Privacy policy Button
        privacyButton = findViewById(R.id.iv_privacy);
        privacyButton.setOnClickListener(this);

        // Check for READ_EXTERNAL_STORAGE permission
        if ((ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE)
             != PackageManager.PERMISSION_GRANTED) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            // Not granted and no rationale needed: request it directly
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Only code 101, the album request, is handled here. The read request made at launch uses code
     * 1 and falls to the default branch. Only grantResults[0] is read because each request asks
     * for one permission; an empty array, as when the request is cancelled, counts as denied.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        switch (requestCode) {

            case 101:
                // Album button clicked
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MainActivity.this, MyStudioActivity.class);
                    try {
                        startActivity(intent);
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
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

    /**
     * A rationale dialog is shown when the platform asks for one; otherwise the permission is
     * requested directly.
     */
    public void requestPermissionWithRationale(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            String title = this.getString(R.string.access_permission_title);
            String okString = this.getString(R.string.label_ok);
            String cancelString = this.getString(R.string.label_cancel);
            DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // permission and requestCode are final so this listener can capture them. The
                    // request goes out only when OK is tapped; Cancel leaves the album closed.
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{permission}, requestCode);
                }
            };
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            AlertController.AlertParams alertParams = alertDialogBuilder.P;
            alertParams.mTitle = title;
            alertParams.mMessage = rationale;
            alertParams.mPositiveButtonText = okString;
            alertParams.mPositiveButtonListener = okClickListener;
            alertParams.mNegativeButtonText = cancelString;
            alertParams.mNegativeButtonListener = null;
            permissionDialog = alertDialogBuilder.show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }
}
