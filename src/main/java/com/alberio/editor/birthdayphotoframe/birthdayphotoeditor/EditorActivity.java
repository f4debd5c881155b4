/*
 * Runs the photo editing screen: loadImage decodes the picture at imagePath, fits it to the
 * display, builds the bitmaps that size the editing area and installs every button handler. Emoji
 * and text emoji stickers go onto stickerLayer with currentEmojiView marking the one in edit mode,
 * while typed text stickers from Edit_Text use currentTextView. Picking a new photo or finishing a
 * crop stores a new URI in imagePath and calls loadImage again, so imagePath is the shared state
 * behind every reload. Cropping runs either as a uCrop activity answered in onActivityResult, or
 * as an embedded UCropFragment driven from the toolbar through onOptionsItemSelected and answered
 * in onCropFinish. The done menu item renders saveLayout to a JPEG on external storage, then opens
 * ShareActivity.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.sticker.Edit_Text;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.StickerAdapter;
import unnamed.BackStackRecord;
import unnamed.MediaScanListener;
import unnamed.StickerView;
import unnamed.SaveSettings;
import unnamed.EmojiStickerView;
import unnamed.FragmentManager;
import unnamed.UCrop;
import unnamed.ActionBar;
import unnamed.EditorStickerListener;
import unnamed.AdRequest;
import unnamed.InterstitialListener;
import unnamed.EmojiOperationListener;
import unnamed.TextEmojiOperationListener;
import unnamed.FragmentTransaction;
import unnamed.UCropFragment;
import unnamed.AlertDialog;
import unnamed.AppCompatActivity;
import unnamed.InterstitialAd;
import unnamed.ContextCompat;
import unnamed.ItemClickSupport;
import unnamed.CropActionListener;
import unnamed.UCropFragmentCallback;

/**
 * This editor shows the chosen photo fitted to the screen, layers emoji and text stickers over it,
 * and crops either in a separate uCrop activity or in an embedded UCropFragment. The finished
 * layout is saved as a JPEG, and the share screen then opens.
 */
public class EditorActivity extends AppCompatActivity implements UCropFragmentCallback {
    /**
     * Display size in pixels from Display.getSize in onCreate; its x and y are copied into
     * screenWidth and screenHeight.
     */
    public Point screenSize;
    public Activity hostActivity;
    /**
     * Read again in loadImage, which takes widthPixels, heightPixels and density from it for the
     * fitting limits.
     */
    public DisplayMetrics displayMetrics;
    /**
     * Result of the target-size step in loadImage: either a new bitmap or sourceBitmap itself. It
     * is recycled at the start of the next load.
     */
    public Bitmap paddedBitmap;
    /**
     * Canvas over outputBitmap; set to null when that bitmap is recycled so it never points at a
     * recycled bitmap.
     */
    public Canvas outputCanvas;
    /**
     * Set in onCreate before the first loadImage, which uses them as the target size of the padded
     * bitmap.
     */
    public int screenHeight;
    public int screenWidth;
    /**
     * Display size from DisplayMetrics, read in loadImage only to derive the fitting limits.
     */
    public int displayHeight;
    public int displayWidth;
    /**
     * Density truncated to an int, so a density of 2.75 is stored as 2.
     */
    public int density;
    /**
     * Fresh bitmap holding a copy of workingBitmap; its width and height decide the size of
     * saveLayout and originalImage.
     */
    public Bitmap outputBitmap;
    /**
     * Emoji sticker in edit mode. addEmoji and addTextEmoji both use it, so adding either kind
     * takes edit mode away from the last one of both kinds.
     */
    public EmojiStickerView currentEmojiView;
    /**
     * URI string that loadImage decodes and the crop button uses as its source; replaced by the
     * picked or cropped URI before each reload.
     */
    public String imagePath;
    public ConstraintLayout rootLayout;
    public ImageView originalImage;
    /**
     * Mutable ARGB_8888 copy of paddedBitmap.
     */
    public Bitmap workingBitmap;
    /**
     * Decoded picture, replaced in loadImage by its scaled copy at the fitted size.
     */
    public Bitmap sourceBitmap;
    /**
     * Begin as the decoded size and are stepped by the fitting loops to the size handed to
     * createScaledBitmap.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Snapshot of saveLayout taken when done is tapped; this is the bitmap written as JPEG.
     */
    public Bitmap resultBitmap;
    public LinearLayout bottomLayout;
    /**
     * Text sticker from Edit_Text that is in edit mode.
     */
    public StickerView currentTextView;
    /**
     * Request code for the image picker. It also chooses the crop mode: 2 crops in the embedded
     * fragment, any other value starts the crop activity.
     */
    public int pickImageRequestCode=1;
    /**
     * Path from the launch intent; reloads change imagePath but leave this unchanged.
     */
    public String sourcePath;
    public InterstitialAd interstitialAd;

    //////// Sticker
    public int[] emojiResIds = {
            R.drawable.emoji1,
            R.drawable.emoji2,
            R.drawable.emoji3,
            R.drawable.emoji4,
            R.drawable.emoji5,
            R.drawable.emoji6,
            R.drawable.emoji7,
            R.drawable.emoji8,
            R.drawable.emoji9,
            R.drawable.emoji10,
            R.drawable.emoji11,
            R.drawable.emoji12,
            R.drawable.emoji13,
            R.drawable.emoji14,
            R.drawable.emoji15,

    };

    /**
     * Indexed by the clicked position in the text emoji list, whose adapter is built from this
     * same array, so the order must match.
     */
    public int[] textEmojiResIds = {
            R.drawable.textemoji1,
            R.drawable.textemoji2,
            R.drawable.textemoji3,
            R.drawable.textemoji4,
            R.drawable.textemoji5,
            R.drawable.textemoji6,
            R.drawable.textemoji7,
            R.drawable.textemoji8,
            R.drawable.textemoji9,
            R.drawable.textemoji10,
            R.drawable.textemoji11,
            R.drawable.textemoji12,
            R.drawable.textemoji13,
            R.drawable.textemoji14,
            R.drawable.textemoji15,
    };
    /**
     * Text stickers from Edit_Text, in the order they were added.
     */
    public ArrayList<View> overlayViews;
    /**
     * Container sized to outputBitmap and centered; whatever it draws, the photo and every
     * sticker, is what gets saved.
     */
    public RelativeLayout saveLayout;
    /**
     * Holds both emoji and text emoji sticker views.
     */
    public ArrayList<View> emojiViews;
    /**
     * Parent of every sticker view; each sticker is added with match-parent size so it spans this
     * layer.
     */
    public RelativeLayout stickerLayer;
    public RecyclerView thumbnailsView;

    public RecyclerView stickerList;
    public RecyclerView textStickerList;


    /**
     * Assigned only in setupCropToolbar.
     */
    public Toolbar toolbar;
    /**
     * Crop toolbar styling read from the crop intent extras in startCrop and applied by
     * setupCropToolbar.
     */
    public int statusBarColor;
    public int toolbarColor;
    public int cancelIconRes;
    public String toolbarTitle;
    public int toolbarWidgetColor;

    /**
     * Fragment made by the latest startCrop; menu_crop and removeCropFragment both act on it.
     */
    public UCropFragment cropFragment;

    /**
     * Called from onCreate and after each pick or crop. It needs imagePath, screenWidth and
     * screenHeight set first, and on each call it finds the views again and installs all click
     * listeners anew, replacing those from the previous call.
     */
    public final void loadImage() {
        // These lists are replaced on every load.
        overlayViews = new ArrayList<>();
        emojiViews = new ArrayList<>();

        displayMetrics = getResources().getDisplayMetrics();
        originalImage = findViewById(R.id.original_image);
        rootLayout = findViewById(R.id.rootView);
        bottomLayout = findViewById(R.id.linBottom1);
        try {
            // A file that cannot be opened is logged and leaves sourceBitmap holding its previous
            // value; one that is not a picture leaves it null.
            try (InputStream in = getContentResolver().openInputStream(Uri.parse(imagePath))) {
                sourceBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // With no picture at all the editor has nothing to show, so it closes.
        if (sourceBitmap == null) {
            Toast.makeText(this, R.string.sel_img_not_retrieve, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        thumbnailsView = findViewById(R.id.thumbnails);
        saveLayout = findViewById(R.id.rv_save);
        stickerLayer = findViewById(R.id.relative_sticker);
        textStickerList = findViewById(R.id.rv_sticker2);
        stickerList = findViewById(R.id.rv_sticker);
        // Start from the decoded size; the loops below change only these two ints, and the bitmap
        // is scaled once afterwards.
        imageWidth = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();

        displayMetrics = getResources().getDisplayMetrics();
        displayWidth = displayMetrics.widthPixels;
        displayHeight = displayMetrics.heightPixels;
        float factor = displayMetrics.density;
        // Keep 1 dp of width and 60 dp of height free; at density 3 these margins are 3 px and 180
        // px.
        int maxWidth = displayWidth - (int) (factor * 1);

        int maxHeight = displayHeight - (int) (factor * 60);
        // Grow or shrink the image size in steps until it fits the available screen area
        if (imageWidth < maxWidth && imageHeight < maxHeight) {
            // This grows the image by 10% per step until it reaches 20 px short of the width limit
            // or reaches the height limit. The condition is checked before each step, so the last
            // step can go past it. For example, 500x400 with a 1077 px limit takes eight steps to
            // 1069x854. Each side is truncated on its own, so the aspect ratio can drift by a
            // pixel per step; a side under 10 px grows by one pixel, as truncation would keep it.
            while (imageWidth < maxWidth - 20 && imageHeight < maxHeight) {
                imageWidth = Math.max(imageWidth + 1, (int) (imageWidth * 1.1));
                imageHeight = Math.max(imageHeight + 1, (int) (imageHeight * 1.1));
            }
        } else {
            // Shrink by 10% per step until both sides fit. For example, 3000x2000 with limits
            // 1077x2000 takes ten steps to 1044x695. An image with one side exactly at its limit
            // and the other within lands here, but the loop does not run, so it keeps its size.
            while (imageWidth > maxWidth || imageHeight > maxHeight) {
                imageWidth = (int) (imageWidth * 0.9);

                imageHeight = (int) (imageHeight * 0.9);
            }
        }


        // sourceBitmap is replaced by the fitted size.
        sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, imageWidth, imageHeight, true);
        originalImage.setImageBitmap(sourceBitmap);
        // Free the bitmaps of the previous load before they are replaced.
        if (this.paddedBitmap != null) {
            this.paddedBitmap.recycle();
            this.paddedBitmap = null;
        }
        if (this.outputBitmap != null) {
            this.outputBitmap.recycle();
            this.outputBitmap = null;
        }
        this.outputCanvas = null;
        float srcWidth = sourceBitmap.getWidth();
        float srcHeight = sourceBitmap.getHeight();
        // A wide image takes the screen width and keeps its aspect ratio, for example 1200x600 on
        // a 1080-wide screen gives 1080x540. A tall or square image takes the screen height
        // instead.
        float targetHeight = srcWidth > srcHeight ? screenWidth * srcHeight / srcWidth : screenHeight;
        float targetWidth = srcWidth > srcHeight ? screenWidth : screenHeight * srcWidth / srcHeight;
        // When the target is larger than the fitted image in either direction, the fitted image is
        // used as it is. Otherwise it is drawn scaled into a new bitmap of the target size. For
        // the 1200x600 case both targets are smaller, so it is drawn at scale 0.9.
        Bitmap copy = (targetWidth > srcWidth || targetHeight > srcHeight) ? sourceBitmap : Bitmap.createBitmap((int) targetWidth, (int) targetHeight, Bitmap.Config.ARGB_8888);
        if (!(targetWidth > srcWidth || targetHeight > srcHeight)) {
            Canvas canvas = new Canvas(copy);
            // The scale is the width ratio. In both branches srcHeight*scale works out to
            // targetHeight, so the vertical offset is zero apart from float rounding. preScale
            // makes the scaling happen before the translation, so the offset is measured in output
            // pixels.
            float scale = targetWidth / srcWidth;
            Matrix matrix = new Matrix();
            matrix.postTranslate(0.0f, (targetHeight - (srcHeight * scale)) / 2.0f);
            matrix.preScale(scale, scale);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            canvas.drawBitmap(sourceBitmap, matrix, paint);
        }
        this.paddedBitmap = copy;
        // Mutable copy, so drawing on it never touches paddedBitmap, which may be the same object
        // originalImage is showing.
        this.workingBitmap = this.paddedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Same pixels in a new bitmap; its size fixes the editing area set below.
        this.outputBitmap = Bitmap.createBitmap(this.workingBitmap.getWidth(), this.workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.outputCanvas = new Canvas(this.outputBitmap);
        this.outputCanvas.drawBitmap(this.workingBitmap, 0.0f, 0.0f, null);
        // The cast on the next line needs the params to be FrameLayout ones, and they are because
        // they were just created as FrameLayout.LayoutParams.
        saveLayout.setLayoutParams(new FrameLayout.LayoutParams(
                outputBitmap.getWidth(), outputBitmap.getHeight()));
        FrameLayout.LayoutParams outLayoutParams = (FrameLayout.LayoutParams)saveLayout.getLayoutParams();
        outLayoutParams.gravity = Gravity.CENTER;
        saveLayout.setLayoutParams(outLayoutParams);

        // originalImage fills the same box that is saved, so the photo spans the whole saved area.
        originalImage.setLayoutParams(new RelativeLayout.LayoutParams(outputBitmap.getWidth(), outputBitmap.getHeight()));

        // Tapping the editing area takes both current stickers out of edit mode.
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentEmojiView != null) {
                    currentEmojiView.setInEdit(false);
                }
                if (currentTextView != null) {
                    currentTextView.setInEdit(false);
                }

            }
        });

        // Picking a new photo reloads the editor, so the user confirms first.
        findViewById(R.id.add_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(EditorActivity.this);

                    // The title and buttons are set directly on the builder's AlertParams P
                    // instead of through setters.
                    alertDialog.P.mTitle = "Discard changes?";
                    AlertController.AlertParams params = alertDialog.P;
                    params.mPositiveButtonText = params.mContext.getText(R.string.discard);
                    params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int which) {

                            // The picker's answer arrives in onActivityResult under
                            // pickImageRequestCode.
                            pickImage(EditorActivity.this);

                            dialog.dismiss();
                        }
                    };
                    params.mNegativeButtonText = params.mContext.getText(android.R.string.cancel);
                    params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };

                    alertDialog.show();


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        findViewById(R.id.button_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Writes "Two" back if the stored value is already "Two", otherwise writes
                    // "one"; apply saves asynchronously.
                    if ("Two".equals(PreferenceManager.getDefaultSharedPreferences(EditorActivity.this).getString("Name", ""))) {
                        SharedPreferences sharedPreferencesds = PreferenceManager.getDefaultSharedPreferences(EditorActivity.this);
                        @SuppressLint("CommitPrefEdits")
                        SharedPreferences.Editor edit = sharedPreferencesds.edit();
                        edit.putString("Name", "Two");
                        edit.apply();
                    } else {
                        SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(EditorActivity.this);
                        @SuppressLint("CommitPrefEdits")
                        SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                        edit2.putString("Name", "one");
                        edit2.apply();
                    }
                    // The crop starts from the current imagePath, so cropping again works on the
                    // previous crop's result.
                    Uri parse = Uri.parse(imagePath);

                    try {
                        // The output always goes to the same cache file, so each crop overwrites
                        // the last.
                        File file = new File(getCacheDir(), "SampleCropImage");
                        Uri fromFile = Uri.fromFile(file);
                        UCrop ucrop = new UCrop(parse, fromFile);
                        if (pickImageRequestCode == 2) {
                            startCrop(ucrop);
                        } else {
                            // The crop activity's result comes back under UCrop.REQUEST_CROP and
                            // is handled in onActivityResult.
                            Intent intent = ucrop.getIntent(EditorActivity.this);
                            startActivityForResult(intent, UCrop.REQUEST_CROP);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });


        // Shows the emoji list in place of the bottom bar and thumbnails.
        findViewById(R.id.sticker).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onClick(View view) {
                textStickerList.setVisibility(View.GONE);
                stickerList.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                thumbnailsView.setVisibility(View.GONE);
            }
        });
        // Shows the text emoji list; its layout manager, adapter and click handler are rebuilt on
        // every tap.
        findViewById(R.id.sticker1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textStickerList.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                thumbnailsView.setVisibility(View.GONE);


                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getApplicationContext());
                linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                textStickerList.setLayoutManager(linearLayoutManager2);
                StickerAdapter stickerAdapter1 = new StickerAdapter(EditorActivity.this, textEmojiResIds);
                textStickerList.setAdapter(stickerAdapter1);
                ItemClickSupport.addTo(textStickerList).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int i, View view) {
                        try {
                            // The clicked position i indexes textEmojiResIds.
                            EditorActivity.addTextEmoji(EditorActivity.this,i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

            }
        });

        // The sticker branch of onActivityResult checks for result code 5, not this request code,
        // so Edit_Text must finish with result code 5.
        findViewById(R.id.text_sticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(EditorActivity.this, Edit_Text.class);
                    startActivityForResult(intent, 5);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The emoji list is set up once per load, unlike the text emoji list, which is built on
        // tap.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickerList.setLayoutManager(linearLayoutManager);
        StickerAdapter stickerAdapter = new StickerAdapter(EditorActivity.this, emojiResIds);
        stickerList.setAdapter(stickerAdapter);
        ItemClickSupport.addTo(stickerList).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int i, View view) {
                try {
                    // The clicked position i indexes emojiResIds.
                    EditorActivity.addEmoji(EditorActivity.this,i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

    }


    /**
     * Reads the Throwable that uCrop stores under its error extra and shows its message; with no
     * Throwable a generic message is shown. Only Resources.NotFoundException is caught here.
     */
    public final void handleCropError(Intent result) {
        try {
            Throwable cropError = (Throwable) result.getSerializableExtra("com.yalantis.ucrop.Error");
            if (cropError != null) {
                Log.e("SampleActivity", "handleCropError: ", cropError);
                Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    static {
        // Loads the native library when the class is first initialized; if it cannot be loaded, an
        // UnsatisfiedLinkError stops the class from initializing.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Reads the cropped image URI from uCrop's output extra; with none, a toast is shown and the
     * editor is left as it is.
     */
    public final void handleCropOutput(Intent result) {
        try {
            Uri output=result.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (output != null) {
                // Reloading from the cropped URI rebuilds the bitmaps and replaces the overlay
                // lists.
                imagePath=output.toString();
                loadImage();
            } else {
                Toast.makeText(this, R.string.crop_img_not_retrieve, Toast.LENGTH_SHORT).show();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the picker uses pickImageRequestCode; crop results use UCrop.REQUEST_CROP.
            if (requestCode == pickImageRequestCode) {
                final Uri resultUri = data.getData();
                if (resultUri != null) {
                    imagePath=resultUri.toString();
                    loadImage();
                } else {
                    Toast.makeText(this, R.string.sel_img_not_retrieve, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropOutput(data);
            }
        }
        // These result-code checks are separate ifs, so each is tested whatever the request code
        // was.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
        // Takes the rendered text from the static Edit_Text.resultBitmap, so Edit_Text must have
        // set that field before finishing.
        if (resultCode == 5) {
            try {
                StickerView stickerView_y = new StickerView(this);
                stickerView_y.setStickerBitmap(Edit_Text.resultBitmap);

                stickerView_y.setOperationListener(new EditorStickerListener(this, stickerView_y));
                // FILL_PARENT has the same value as MATCH_PARENT; the sticker spans stickerLayer.
                RelativeLayout.LayoutParams relParaTemp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                stickerLayer.addView(stickerView_y, relParaTemp);
                overlayViews.add(stickerView_y);
                // Only one text sticker stays in edit mode: the previous one is released before
                // the new one takes over.
                if (currentTextView != null) {
                    currentTextView.setInEdit(false);
                }
                currentTextView = stickerView_y;
                stickerView_y.setInEdit(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_editor);
        // The ad starts loading here so it may be ready when done is tapped, where it is shown
        // only if loaded.
        interstitialAd = new InterstitialAd(EditorActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitialAd.setAdListener(new InterstitialListener(EditorActivity.this));
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        // The same extra seeds both imagePath and sourcePath.
        imagePath=getIntent().getStringExtra("image_path");
        sourcePath=getIntent().getStringExtra("image_path");
        this.hostActivity = this;
        screenSize = new Point();
        Display display = getWindowManager().getDefaultDisplay();
        display.getSize(screenSize);
        this.density = (int) getResources().getDisplayMetrics().density;
        this.screenWidth = screenSize.x;
        this.screenHeight = screenSize.y;
        // Runs last because loadImage needs screenWidth and screenHeight.
        loadImage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity, menu);

        final MenuItem menuItem = menu.findItem(R.id.menu_done);
        Drawable menuItemDrawable = menuItem.getIcon();
        if (menuItemDrawable != null) {
            // mutate gives this drawable its own state, so the white tint does not reach other
            // users of the same icon resource.
            menuItemDrawable.mutate();
            menuItemDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Both stickers leave edit mode before the snapshot, so they are drawn in their
                // normal state.
                if (currentTextView != null) {
                    currentTextView.setInEdit(false);
                }
                if (currentEmojiView != null) {
                    currentEmojiView.setInEdit(false);
                }
                // The snapshot takes saveLayout's laid-out size, which loadImage set to the
                // outputBitmap dimensions.
                Bitmap bitmap = Bitmap.createBitmap(saveLayout.getWidth(), saveLayout.getHeight(), Bitmap.Config.ARGB_8888);
                saveLayout.draw(new Canvas(bitmap));
                resultBitmap =bitmap;
                SaveSettings setting =new SaveSettings();

                Activity activity=EditorActivity.this;

                setting.context=activity;

                String name;
                // The folder is under external storage and is created, with any missing parents,
                // if it does not exist.
                String s = Environment.getExternalStorageDirectory().getAbsolutePath() + setting.folderPath;
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String timeStamp = sdf.format(Calendar.getInstance().getTime());

                Intent intent;
                File file1 = new File(s);
                if (!file1.exists()) {
                    file1.mkdirs();
                }
                // The name is the prefix, an underscore and a timestamp to the second, so two
                // saves in the same second get the same name.
                String fileName = setting.fileNamePrefix + "_" + timeStamp + ".jpg";
                file1 = new File(file1, fileName);
                try (FileOutputStream fos = new FileOutputStream(file1)) {
                    // JPEG at quality 85.
                    resultBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                    fos.flush();
                    fos.close();
                    // Scanning registers the new file with the media store so galleries can list
                    // it.
                    MediaScannerConnection.scanFile(setting.context, new String[]{file1.toString()}, null, new MediaScanListener(setting));

                    name = fileName;
                    // ShareActivity gets only the file name, not the folder.
                    intent = new Intent(activity, ShareActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    intent.putExtra("name", name);

                    activity.startActivity(intent);
                } catch (FileNotFoundException e) {
                    Toast.makeText(setting.context, "Picture cannot be saved to gallery", Toast.LENGTH_SHORT).show();
                } catch (IOException e2) {
                    Toast.makeText(setting.context, "Picture cannot be saved to gallery", Toast.LENGTH_SHORT).show();
                }

                // The ad is shown after ShareActivity has been started.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

                // Returning false leaves the click unconsumed, so onOptionsItemSelected also
                // receives it, where menu_done matches neither branch.
                return false;
            }
        });


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_crop) {
            // Cropping runs only when the fragment is attached. Clicks on it are blocked and the
            // progress state is signalled before the crop is saved with the fragment's own format
            // and quality.
            if (cropFragment != null && cropFragment.isAdded()) {
                cropFragment.blockingView.setClickable(true);
                cropFragment.callback.loadingProgress(true);
                cropFragment.cropImageView.cropAndSaveImage(cropFragment.compressFormat, cropFragment.compressQuality, new CropActionListener(cropFragment));
            }
        } else if (itemId == android.R.id.home) {
            // The toolbar's navigation button closes the crop fragment without cropping.
            removeCropFragment();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Adds emoji number i as a new sticker in edit mode. An index outside emojiResIds throws
     * inside the try and is printed, so nothing is added.
     */
    public static void addEmoji(EditorActivity editorActivity,int i) {
        try {
            // Built with the application context rather than the activity.
            EmojiStickerView emojiStickerView=new EmojiStickerView(editorActivity.getApplicationContext());
            emojiStickerView.setImageResource(editorActivity.emojiResIds[i]);
            emojiStickerView.setOperationListener(new EmojiOperationListener(editorActivity,emojiStickerView));

            editorActivity.stickerLayer.addView(emojiStickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            editorActivity.emojiViews.add(emojiStickerView);
            if(editorActivity.currentEmojiView !=null) {
                editorActivity.currentEmojiView.setInEdit(false);
            }
            editorActivity.currentEmojiView=emojiStickerView;
            emojiStickerView.setInEdit(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like addEmoji but uses textEmojiResIds and a TextEmojiOperationListener; the view
     * still goes into emojiViews and currentEmojiView.
     */
    public static void addTextEmoji(EditorActivity editorActivity,int i) {
        try {
            EmojiStickerView emojiStickerView=new EmojiStickerView(editorActivity.getApplicationContext());
            emojiStickerView.setImageResource(editorActivity.textEmojiResIds[i]);
            emojiStickerView.setOperationListener(new TextEmojiOperationListener(editorActivity,emojiStickerView));

            editorActivity.stickerLayer.addView(emojiStickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            editorActivity.emojiViews.add(emojiStickerView);
            if(editorActivity.currentEmojiView !=null) {
                editorActivity.currentEmojiView.setInEdit(false);
            }
            editorActivity.currentEmojiView=emojiStickerView;
            emojiStickerView.setInEdit(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Opens a chooser over apps that offer image content; the selection returns to
     * onActivityResult under the activity's pickImageRequestCode.
     */
    public static void pickImage(EditorActivity activity) {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");



            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.label_select_picture)), activity.pickImageRequestCode);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the flag; invalidateOptionsMenu makes the framework call onCreateOptionsMenu again,
     * which reinflates and re-tints the menu.
     */
    @Override
    public void loadingProgress(boolean inCrop) {
        try {
            invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the fragment's result to the same handlers used for the crop activity, keyed on its
     * result code.
     */
    @Override
    public void onCropFinish(UCropFragment.UCropResult result) {
        switch (result.resultCode) {
            case RESULT_OK:
                try {
                    handleCropOutput(result.resultData);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case UCrop.RESULT_ERROR:
                try {
                    handleCropError(result.resultData);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            default:
                break;
        }
        // The fragment is removed whatever the result code was, including codes matching neither
        // case.
        removeCropFragment();
    }

    /**
     * toolbar is assigned only in setupCropToolbar, so this expects startCrop to have run first.
     */
    public void removeCropFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = new BackStackRecord(supportFragmentManager);
        beginTransaction.remove(cropFragment);
        beginTransaction.commit();
        toolbar.setVisibility(View.GONE);
    }
    public void startCrop(@NonNull UCrop intentBuilder) {
        // The crop intent's extras become both the builder's options and the fragment's arguments.
        Bundle cropImageBundle = intentBuilder.options = intentBuilder.getIntent(this).getExtras();

        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(cropImageBundle);
        cropFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = new BackStackRecord(fragmentManager);
        transaction.doAddOp(R.id.fragment_container, cropFragment, "UCropFragment", 1);
        // commitAllowingStateLoss lets the commit go through even after the activity state is
        // saved, at the cost of the addition being lost if that state is restored.
        transaction.commitAllowingStateLoss();

        // Toolbar styling comes from the crop extras; each missing key falls back to the app's own
        // color, icon or title string.
        Bundle bundle = intentBuilder.getIntent(this).getExtras();
        statusBarColor = bundle.getInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.ucrop_color_statusbar));
        toolbarColor = bundle.getInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar));
        cancelIconRes = bundle.getInt("com.yalantis.ucrop.UcropToolbarCancelDrawable", R.drawable.ucrop_ic_cross);
        int cropIconRes = bundle.getInt("com.yalantis.ucrop.UcropToolbarCropDrawable", R.drawable.ic_save);
        toolbarWidgetColor = bundle.getInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));
        String toolbarTitleStr = bundle.getString("com.yalantis.ucrop.UcropToolbarTitleText");
        toolbarTitle = toolbarTitleStr != null ? toolbarTitleStr : getResources().getString(R.string.ucrop_label_edit_photo);
        try {
            // A failure while styling the toolbar is printed, and the fragment stays added.
            setupCropToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Applies the colors, icon and title read in startCrop to the status bar and the toolbar, then
     * shows the toolbar.
     */
    public final void setupCropToolbar() {
        int color = statusBarColor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                // Drawing system bar backgrounds must be enabled for setStatusBarColor to take
                // effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            }
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(toolbarColor);
        toolbar.setTitleTextColor(toolbarWidgetColor);
        toolbar.setVisibility(View.VISIBLE);
        TextView toolbarTitleView = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitleView.setTextColor(toolbarWidgetColor);
        toolbarTitleView.setText(toolbarTitle);
        // The cancel icon is mutated before tinting so the tint stays on this copy.
        Drawable toolbarCancelDrawable = ContextCompat.getDrawable(getBaseContext(), cancelIconRes);
        if (toolbarCancelDrawable != null) {
            toolbarCancelDrawable.mutate();
            toolbarCancelDrawable.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
            toolbar.setNavigationIcon(toolbarCancelDrawable);
        }
        // Making the toolbar the action bar routes its menu and navigation clicks to
        // onOptionsItemSelected; its own title is hidden because the toolbar_title TextView shows
        // the text.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
}
