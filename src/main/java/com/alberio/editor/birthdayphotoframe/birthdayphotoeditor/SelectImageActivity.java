/*
 * Lets the user take a photo with the camera or pick one from the gallery, then hands it to
 * EditorActivity. Each button first checks its permission. If it is missing, BaseActivity's
 * rationale flow asks under code 102 for the camera or 101 for the gallery, and
 * onRequestPermissionsResult repeats the same action once granted. The camera writes into a file
 * under the app's pictures folder and returns with code 1034, while the gallery returns with
 * GALLERY_REQUEST_CODE. onActivityResult turns either result into a URI for openEditor. A native
 * ad is also loaded when the screen is created.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.io.File;

import unnamed.ContextCompat;
import unnamed.SelectImageNativeAdListener;

public class SelectImageActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = SelectImageActivity.class.getSimpleName();
    /**
     * Request code for the gallery pick, checked in onActivityResult. It is separate from the
     * permission codes, which come back through a different callback.
     */
    public int GALLERY_REQUEST_CODE = 1;
    public ImageView cameraButton;
    public ImageView galleryButton;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;
    /**
     * Assigned just before the camera is launched and read back in onActivityResult to find the
     * captured image; a screen made anew in between builds the same file from photoFileName.
     */
    public File photoFile;
    // Store a member variable for the filename
    public String photoFileName = "photo.jpg";


    /**
     * Passes the image URI twice, as the image_path string extra and as the intent data, along
     * with the current window size in pixels. Before the first layout pass the decor view can
     * report 0 for both sizes. If the start fails, the error is printed and the user stays on this
     * screen.
     */
    public void openEditor(Uri imageUri) {
        try {
            Intent intent = new Intent(this, EditorActivity.class);
            intent.putExtra("image_path", imageUri.toString());
            intent.setData(imageUri);
            int height = getWindow().getDecorView().getHeight();
            int width = getWindow().getDecorView().getWidth();
            intent.putExtra("height", height);
            intent.putExtra("width", width);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openCamera() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                // Camera Button clicked without having CAMERA permission
                requestPermissionWithRationale(Manifest.permission.CAMERA,
                                               getString(R.string.access_camera),
                                               102);
            } else {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Every capture uses the same file name, so each new photo is written to the same
                // path as the last.
                photoFile = createPhotoFile(photoFileName);
                // The camera app receives a content URI from the FileProvider rather than a raw
                // file path. If the authority string does not match a declared provider,
                // getUriForFile throws, and the catch below prints the error.
                Uri fileProvider = FileProvider.getUriForFile(
                        SelectImageActivity.this,
                        getString(R.string.file_provider_authorities),
                        photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider);
                // If no app can take pictures, nothing happens and no message is shown.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, 1034);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openGallery() {
        try {
            // Gallery access depends on write storage permission, which is asked for under code
            // 101 with the read-storage message.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // Gallery Button clicked without having WRITE_EXTERNAL_STORAGE permission
                requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                               getString(R.string.access_read_storage),
                                               101);
            } else {
                Intent getIntent = new Intent(Intent.ACTION_PICK,
                                              MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // EXTRA_MIME_TYPES limits the picker to JPEG and PNG. It exists from API 19, so
                // older versions get every image type the pick intent offers.
                if (android.os.Build.VERSION.SDK_INT >= 19) {
                    getIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg",
                                                                             "image/png"});
                }
                Intent chooserIntent = Intent.createChooser(getIntent,
                        getString(R.string.label_select_picture)
                );
                startActivityForResult(chooserIntent, GALLERY_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick opens the editor, and a cancelled pick does nothing. With
        // the codes 1 and 1034, a single result never matches both checks.
        if (resultCode == Activity.RESULT_OK && requestCode == GALLERY_REQUEST_CODE) {
            Uri selectedImageUri = data.getData();
            if (selectedImageUri != null) {
                openEditor(selectedImageUri);
            } else {
                Toast toast = Toast.makeText(this, R.string.sel_img_not_retrieve, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
        // The camera result is handled for both outcomes: success opens the editor on the saved
        // file, and any other result shows a toast.
        if (requestCode == 1034) {
            if (resultCode == Activity.RESULT_OK) {
                if (photoFile == null) {
                    photoFile = createPhotoFile(photoFileName);
                }
                openEditor(Uri.fromFile(photoFile));

            } else {
                Toast.makeText(this, "Picture wasn't taken!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_camera:
                try {
                    openCamera();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_gallery:
                try {
                    openGallery();
                } catch (Exception e) {
                    e.printStackTrace();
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

        setContentView(R.layout.select_image);

        // Request Native Ad
        nativeAd = new com.facebook.ads.NativeAd(this, getString(R.string.fb_native_three));
        nativeAd.setAdListener(new SelectImageNativeAdListener(this));
        nativeAd.loadAd();

        // Camera Button
        cameraButton = findViewById(R.id.iv_camera);
        cameraButton.setOnClickListener(this);

        // Gallery Button
        galleryButton = findViewById(R.id.iv_gallery);
        galleryButton.setOnClickListener(this);
    }

    /**
     * Each code repeats the action that asked for it. A denied or empty result leaves the user on
     * this screen with no message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Gallery Button clicked, WRITE_EXTERNAL_STORAGE permission now granted
                    try {
                        openGallery();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Camera Button clicked, CAMERA permission now granted
                    try {
                        openCamera();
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
     * Calls through to BaseActivity.onStop, which closes a rationale dialog if one is open.
     */
    public void onStop() {
        super.onStop();
    }

    // Returns the File for a photo stored on disk given the fileName
    public File createPhotoFile(String fileName) {

        // Uses the app-specific pictures directory on external storage, which is removed when the
        // app is uninstalled.
        File storageDirectory = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MyCustomApp");
        // Create the storage directory if it does not exist
        if (!storageDirectory.exists() && !storageDirectory.mkdirs()) {
            // A failed mkdirs is only logged, and the returned File still points into the missing
            // folder.
            Log.d("MyCustomApp", "failed to create directory");
        }
        // Return the file target for the photo based on filename
        File file = new File(storageDirectory.getPath() + File.separator + fileName);

        return file;
    }
}
