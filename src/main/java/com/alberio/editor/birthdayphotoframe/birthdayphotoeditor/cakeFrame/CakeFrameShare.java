/*
 * Displays a saved picture and lets the user share it through another app. The file name arrives
 * in the "name" extra and is resolved under the "Birthday Photo Editor" folder at the external
 * storage root. The preview and the shared stream both point at that same file. Each share button
 * goes through onClick, which builds one ACTION_SEND intent and either pins it to a single app
 * package or opens a chooser. Back returns to MainActivity in a new task.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.cakeFrame;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.MainActivity;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.R;

import java.io.File;

import unnamed.GeometryUtil;
import unnamed.HomeClickListener;
import unnamed.AppCompatActivity;

public class CakeFrameShare extends AppCompatActivity implements View.OnClickListener{
    public LinearLayout facebookButton, instagramButton , shareMoreButton , whatsappButton;
    public ImageView finalImage, homeIcon;
    /**
     * Holds the file name only; the folder is added wherever a path is built.
     */
    public String imageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cake_frame_share);

        imageName = getIntent().getStringExtra("name");
        finalImage = findViewById(R.id.finalimg);
        // onClick rebuilds this same path for the share stream, so the two must stay the same.
        File f = new File(Environment.getExternalStorageDirectory(), GeometryUtil.newBuilder("/Birthday Photo Editor/").append(imageName).toString());
        Uri imagePath = Uri.fromFile(f);
        finalImage.setImageURI(imagePath);

        homeIcon = findViewById(R.id.ivHomeIcon);
        homeIcon.setOnClickListener(new HomeClickListener(this));

        facebookButton = findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(this);
        instagramButton = findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(this);
        shareMoreButton = findViewById(R.id.iv_Share_More);
        shareMoreButton.setOnClickListener(this);
        whatsappButton = findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK finishes every activity in the current task before
        // MainActivity starts. Back from here therefore cannot return to the editor screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {

        // Takes the bitmap the preview shows. The cast requires setImageURI to have produced a
        // BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable)finalImage.getDrawable()).getBitmap();
        // This runs on every button tap, so each tap adds one more media-store entry.
        // The insert gives null when the media store takes no picture; the share goes on.
        String inserted = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,"Image I want to share", null);
        Uri uri = inserted != null ? Uri.parse(inserted) : null;


        Intent share = new Intent(Intent.ACTION_SEND);
        // Lets the receiving app read the content URI placed in EXTRA_STREAM.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        share.setType("image/*");
        share.putExtra(android.content.Intent.EXTRA_TEXT,  GeometryUtil.newBuilder("Create By :https://play.google.com/store/apps/details?id=").append(getPackageName()).toString());
        share.putExtra(Intent.EXTRA_INITIAL_INTENTS, "Share image using");
        // The stream is a FileProvider URI for the file on disk, not the media-store URI from
        // above. getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // set up for that authority.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(CakeFrameShare.this, getString(R.string.file_provider_authority), (new File(Environment.getExternalStorageDirectory(), GeometryUtil.newBuilder("/Birthday Photo Editor/").append(imageName).toString()))));

        // An id not listed below launches nothing, but the media-store insert above has already
        // run.
        switch(v.getId())
        {
            case R.id.iv_facebook:

                try {
                    // Pins the intent to one app package. If that app is not installed,
                    // startActivity throws ActivityNotFoundException, which is caught and shown as
                    // a toast.
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_instagram:

                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_Share_More:

                // No package is set here, so the chooser offers every app that accepts an image
                // send.
                startActivity(Intent.createChooser(share, "Share Image using"));

                break;
            case R.id.iv_whatsapp:

                try {
                    // Same pinning as the other two buttons, with the same toast when the app is
                    // missing.
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
