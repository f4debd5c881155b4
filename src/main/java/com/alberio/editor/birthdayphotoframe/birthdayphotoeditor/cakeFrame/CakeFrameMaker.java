/*
 * Lets the user put a photo under a cake frame overlay and save the result as a JPEG. The first
 * frame comes from the "image" extra, and the horizontal frame strip can change it later through
 * showFrameImage. The photo comes from the gallery picker or the camera; both results return
 * through onActivityResult and are told apart by request code. The camera path first checks a
 * runtime permission, whose answer arrives in onRequestPermissionsResult. Saving snapshots
 * frameHolder, writes it under external storage, asks the media scanner to index it and opens
 * ShareActivity with the file name, then shows the interstitial loaded in onCreate if it is ready.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.cakeFrame;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.BaseActivity;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.R;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.ShareActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.FrameCallback;
import unnamed.FrameListAdapter;
import unnamed.FrameModel;
import unnamed.GestureHandler;
import unnamed.ImageTouchListener;
import unnamed.InterstitialAdListener;
import unnamed.AdRequest;
import unnamed.ContextCompat;
import unnamed.InterstitialAd;
import unnamed.MediaScanListener;
import unnamed.SaveSettings;

public class CakeFrameMaker extends BaseActivity implements FrameCallback {
    public CardView cardView;
    public LinearLayout galleryLayout, cameraLayout, saveButton, backLayout;
    public RelativeLayout frameRootLayout, saveLayout;
    public FrameLayout imageFrameLayout, frameHolder;
    public ImageView photoImage, frameImage;

    /**
     * Static, so it lives across instances of this activity in the same process. Only a gallery
     * result sets it.
     */
    public static Uri selectedImageUri = null;
    /**
     * Set only by a gallery or camera result. While it is null the save button refuses to save,
     * even if a frame is shown.
     */
    public Bitmap photoBitmap;
    /**
     * onActivityResult uses this and REQUEST_GALLERY to tell the two image sources apart. Any
     * other code that comes with RESULT_OK shows the "Not Selected!!!" toast.
     */
    public static int REQUEST_CAMERA = 2;
    public static int REQUEST_GALLERY = 9;
    /**
     * Sent with the camera permission request and matched in onRequestPermissionsResult to start
     * the capture once permission is granted.
     */
    public static final int CAMERA_PERMISSION_CODE = 103;


    public RecyclerView frameList;
    public FrameListAdapter frameAdapter;
    public ArrayList<FrameModel> frames = new ArrayList<>();
    public InterstitialAd interstitialAd;

    /**
     * Fifteen ids, in the same order as the grid in CakeFrameActivity. Each one becomes one
     * FrameModel in the horizontal strip.
     */
    public Integer[] frameResIds = new Integer[]{
            R.drawable.cake_frame_1,R.drawable.cake_frame_2,R.drawable.cake_frame_3,
            R.drawable.cake_frame_4,R.drawable.cake_frame_5,R.drawable.cake_frame_6,R.drawable.cake_frame_7,
            R.drawable.cake_frame_8,R.drawable.cake_frame_9,R.drawable.cake_frame_10,R.drawable.cake_frame_11,
            R.drawable.cake_frame_12,R.drawable.cake_frame_13,R.drawable.cake_frame_14,R.drawable.cake_frame_15
    };

    public LinearLayoutManager layoutManager;
    public FrameModel currentFrame;
    /**
     * Handed to the ImageTouchListener on the photo view. It is an empty anonymous subclass, so it
     * adds no overrides of its own.
     */
    public GestureHandler gestureHandler = new GestureHandler() {};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cake_frame_maker);
        // Starts loading the interstitial early. The save handler shows it only if loading has
        // finished by then.
        inti_ads();
        saveLayout = findViewById(R.id.saveLayout);
        cardView = findViewById(R.id.card_view);
        galleryLayout = findViewById(R.id.ly_gallery);
        cameraLayout = findViewById(R.id.ly_camera);
        backLayout = findViewById(R.id.ly_back);
        photoImage = findViewById(R.id.iv_photo);
        frameHolder = findViewById(R.id.frm);
        frameImage = findViewById(R.id.iv_frame);
        imageFrameLayout = findViewById(R.id.ly_imageframe);
        saveButton = findViewById(R.id.ly_save);
        frameList = findViewById(R.id.rvframe);
        frameRootLayout = findViewById(R.id.rlFrame);
        // A missing extra gives 0 as the resource id.
        frameImage.setImageResource(getIntent().getIntExtra("image", 0));

        photoImage.setOnTouchListener(new ImageTouchListener(gestureHandler));
        layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL, false);
        frameList.setLayoutManager(layoutManager);
        // Overrides the vertical orientation passed to the constructor, so the strip scrolls
        // sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        frameList.setHasFixedSize(true);
        // Builds one FrameModel per id. Afterwards currentFrame holds the last one
        // (cake_frame_15), not the frame on screen.
        for (int fr : frameResIds) {
            currentFrame = new FrameModel();
            currentFrame.resId = fr;
            frames.add(currentFrame);
        }
        // The adapter gets this activity, which implements FrameCallback and so provides
        // showFrameImage.
        frameAdapter = new FrameListAdapter(frames, this, this);
        frameList.setAdapter(frameAdapter);


        //back button
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this editor and returns to the activity that started it, without
                // saving.
                finish();
            }
        });
        //camera gallery save images

        galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content URI of the picked item comes back in onActivityResult under
                // REQUEST_GALLERY.
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, REQUEST_GALLERY);
            }
        });

        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Without the CAMERA grant the capture waits: the permission request goes out,
                    // and onRequestPermissionsResult starts the capture if it is granted.
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissionWithRationale(Manifest.permission.CAMERA, getString(R.string.access_camera), CAMERA_PERMISSION_CODE);
                    } else {
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    }
                } catch (Exception e) {
                    // A failure to start the camera, such as ActivityNotFoundException when no app
                    // handles the capture intent, is only logged.
                    Log.i("Gallery", e.getMessage());
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing photo is reported before a missing frame. Both must be present before
                // anything is saved.
                if (photoBitmap == null) {
                    Toast.makeText(getApplicationContext(), "select image", Toast.LENGTH_LONG).show();
                } else if (frameImage.getDrawable() == null) {
                    Toast.makeText(getApplicationContext(), "Please, First add an image to save.", Toast.LENGTH_SHORT).show();
                } else {
                    //save image
                    frameHolder.setDrawingCacheEnabled(true);
                    // Snapshots frameHolder as it is drawn now, at its on-screen pixel size. The
                    // saved picture is whatever that view shows.
                    Bitmap bitmap = Bitmap.createBitmap(frameHolder.getDrawingCache());
                    // The cache is released after the bitmap is taken, so the next save renders a
                    // fresh snapshot.
                    frameHolder.destroyDrawingCache();

                    SaveSettings saveParam = new SaveSettings();
                    saveParam.context = CakeFrameMaker.this;

                    String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
                    // The target folder is folderPath from SaveSettings, placed under the external
                    // storage root.
                    String f_path = root + saveParam.folderPath;
                    // The stamp has one-second resolution: four-digit year, month, day,
                    // underscore, hour, minute, second. Two saves in the same second get the same
                    // name, and the second one overwrites the first.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
                    File file;
                    File dir = new File(f_path);
                    // mkdirs also creates missing parent folders. Its result is not checked, so a
                    // failure shows up as FileNotFoundException when the stream opens.
                    if (!dir.exists())
                        dir.mkdirs();

                    file = new File(dir, saveParam.fileNamePrefix + "_" + timeStamp + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // Quality is 85 out of 100. JPEG has no alpha channel, so any transparency
                        // is lost.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                        out.flush();
                        out.close();

                        // Asks the media scanner to index the new file so gallery apps can list
                        // it. MediaScanListener receives the completion callback.
                        MediaScannerConnection.scanFile(saveParam.context, new String[]{file.toString()}, null,
                                new MediaScanListener(saveParam));

                        // Only the bare file name is passed on, so the receiving screen has to
                        // rebuild the full path itself.
                        String imgName = saveParam.fileNamePrefix + "_" + timeStamp + ".jpg";
                        Intent share = new Intent(CakeFrameMaker.this, ShareActivity.class);
                        share.putExtra("name", imgName);
                        startActivity(share);


                    } catch (FileNotFoundException e) {
                        // The file could not be opened, for example because the folder could not
                        // be created. The share screen is not opened.
                        Toast.makeText(saveParam.context, "Picture cannot be saved to gallery", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Toast.makeText(saveParam.context, "Picture cannot be saved to gallery", Toast.LENGTH_SHORT).show();
                    }
                    // Runs whether or not the save worked. An ad that is still loading is skipped,
                    // not waited for.
                    if (interstitialAd != null) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here, so the current photo stays as it was.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == REQUEST_GALLERY) {
            if (data != null) {
                selectedImageUri = data.getData();
                try {
                    // Decodes the picked image at full size on the main thread. On IOException the
                    // previous photo stays.
                    photoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                    photoImage.setImageBitmap(photoBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a small thumbnail bitmap in
            // the "data" extra. A result without one leaves the photo as it was.
            Bundle extras = data != null ? data.getExtras() : null;
            if (extras != null) {
                photoBitmap = (Bitmap) extras.get("data");
                photoImage.setImageBitmap(photoBitmap);
            }
        } else {
            // Reached only for an OK result with an unknown request code.
            Toast.makeText(this, "Not Selected!!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showFrameImage(int resId) {
        // Only the overlay changes; the photo bitmap and its position stay as they were.
        frameImage.setImageResource(resId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case (CAMERA_PERMISSION_CODE): {
                // An empty grantResults means the request was interrupted, and it is treated like
                // a denial. A denial leads to no further action.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            }
            default:
                // Any other request code is passed to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    void inti_ads() {
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource.
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitialAd.setAdListener(new InterstitialAdListener(CakeFrameMaker.this));
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

}
