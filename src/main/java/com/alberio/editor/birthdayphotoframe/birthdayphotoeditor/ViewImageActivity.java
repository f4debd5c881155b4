/*
 * Shows the images saved in the app's folder on external storage as full-screen, zoomable pages in
 * a pager with a cube transition, opening at the position passed in the intent. imageList holds
 * file names relative to saveFolder and feeds the adapter's page count as well as the delete and
 * share buttons, which act on the pager's current item. Delete asks for confirmation, removes the
 * file and then its list entry, and refreshes the adapter; share hands a FileProvider content URI
 * to the system chooser. Each page loads its file with Glide and hides its spinner when the load
 * ends, whether it succeeds or fails.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.hisham.jazzyviewpagerlib.JazzyViewPager;
import com.sangcomz.fishbun.util.TouchImageView;

import java.io.File;
import java.util.ArrayList;

import unnamed.AlertDialog;
import unnamed.AppCompatActivity;
import unnamed.DataSource;
import unnamed.Glide;
import unnamed.GlideException;
import unnamed.OutlineContainer;
import unnamed.PagerAdapter;
import unnamed.Preconditions;
import unnamed.RequestBuilder;
import unnamed.RequestListener;
import unnamed.RequestManager;
import unnamed.RequestOptions;
import unnamed.Target;

public class ViewImageActivity extends AppCompatActivity {
    /**
     * File names, not full paths, of the images to show, taken from the "imageList" extra; each
     * page and each button joins an entry to saveFolder with a slash. Entries are removed in place
     * on delete, so every index after the removed one shifts down by one.
     */
    public ArrayList<String> imageList;
    public ImagePagerAdapter pagerAdapter;
    public String saveFolder;
    public JazzyViewPager viewPager;

    public int startPosition;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView deleteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen, without a title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fullscreen_image);
        // The folder is created if absent, so saveFolder names the app's directory under the
        // external storage root.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Birthday Photo Editor");
        if (!file.exists()) {
            file.mkdirs();
        }
        this.saveFolder = file.getAbsolutePath();
        Intent intent = getIntent();
        if (intent != null) {
            this.imageList = intent.getStringArrayListExtra("imageList");
            // startPosition stays 0 when the intent has no "position" extra.
            this.startPosition = intent.getIntExtra("position", 0);
        }
        this.backButton = findViewById(R.id.imageBack);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewImageActivity.this.finish();
            }
        });
        this.deleteButton = findViewById(R.id.imageDelete);
        this.shareButton = findViewById(R.id.imageShare);
        this.viewPager = findViewById(R.id.viewpager);
        this.viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.CubeOut);
        this.pagerAdapter = new ImagePagerAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        // The margin is 30 px between neighbouring pages.
        this.viewPager.setPageMargin(30);
        // setCurrentItem comes after setAdapter because the pager ignores a requested position
        // while it has no adapter.
        this.viewPager.setCurrentItem(this.startPosition);
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View v) {
                // The size check guards the index lookup done when Yes is pressed; an empty list
                // only shows a toast.
                if (ViewImageActivity.this.imageList.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ViewImageActivity.this);
                    builder.P.mTitle = "Delete image";
                    builder.P.mMessage = "Are you sure you want to delete this image?";
                    builder.P.mCancelable = false;
                    DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The file is resolved from the pager's current item at the moment Yes
                            // is pressed.
                            File file = new File(ViewImageActivity.this.saveFolder + "/" + ViewImageActivity.this.imageList.get(ViewImageActivity.this.viewPager.getCurrentItem()));
                            if (file.delete()) {
                                // Only a successful delete changes the list. getCurrentItem
                                // returns an int, so this removes by index: deleting position 2 of
                                // 5 leaves 4 entries, and what was index 3 becomes index 2.
                                ViewImageActivity.this.imageList.remove(ViewImageActivity.this.viewPager.getCurrentItem());
                                Toast.makeText(ViewImageActivity.this, "Image deleted susccessfully", Toast.LENGTH_SHORT).show();
                                // Scanning the path of the deleted file lets the media store
                                // update its entry for it; the completion callback does nothing.
                                MediaScannerConnection.scanFile(ViewImageActivity.this.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                    }
                                });
                                // Because getItemPosition returns POSITION_NONE, this refresh
                                // destroys and re-creates every page against the shorter list, so
                                // no view keeps an old index.
                                ViewImageActivity.this.pagerAdapter.notifyDataSetChanged();
                            }
                        }
                    };
                    builder.P.mPositiveButtonText = "Yes";
                    builder.P.mPositiveButtonListener = yesListener;
                    DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    };
                    builder.P.mNegativeButtonText = "No";
                    builder.P.mNegativeButtonListener = noListener;
                    builder.show();
                    return;
                }
                Toast.makeText(ViewImageActivity.this, "Image not found!", Toast.LENGTH_SHORT).show();
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View v) {
                if (ViewImageActivity.this.imageList.size() > 0) {
                    // The path follows the same rule as delete: saveFolder, a slash and the
                    // current entry.
                    String path = ViewImageActivity.this.saveFolder + "/" + ViewImageActivity.this.imageList.get(ViewImageActivity.this.viewPager.getCurrentItem());
                    ViewImageActivity ctx = ViewImageActivity.this;
                    Intent shareIntent = new Intent();
                    // The read grant lets the app picked in the chooser open the content URI. That
                    // URI comes from the provider named by file_provider_authority, and
                    // getUriForFile throws if the file lies outside the provider's configured
                    // paths.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setAction("android.intent.action.SEND");
                    shareIntent.setType("image/*");
                    Uri uri = FileProvider.getUriForFile(ctx, ctx.getString(R.string.file_provider_authority), new File(path));
                    shareIntent.putExtra("android.intent.extra.STREAM", uri);
                    shareIntent.putExtra("android.intent.extra.INITIAL_INTENTS", "Share image using");
                    ctx.startActivity(Intent.createChooser(shareIntent, "Share image using"));
                    return;
                }
                Toast.makeText(ViewImageActivity.this, "Image not found!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Pages are inflated on demand and stored in the pager's mObjs map by position; destroyItem
     * uses that map to find the view to remove.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public ImagePagerAdapter() {
        }

        @Override
        @SuppressLint({"WrongConstant"})
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent, then added to the container at match_parent size once its
            // load has started.
            View imageLayout = LayoutInflater.from(ViewImageActivity.this).inflate(R.layout.item_fullscreen_image, null);
            final TouchImageView scaleView = imageLayout.findViewById(R.id.touchImageView);
            final ProgressBar progressBar = imageLayout.findViewById(R.id.progressBar);

            progressBar.setVisibility(View.VISIBLE);
            ViewImageActivity ctx = ViewImageActivity.this;
            Preconditions.checkNotNull(ctx, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // The request manager is taken for this activity, so each load is tied to its
            // lifecycle.
            RequestManager glide = Glide.get(ctx).requestManagerRetriever.get(ctx);
            String model = "file://" + ViewImageActivity.this.saveFolder + "/" + ViewImageActivity.this.imageList.get(position);
            // Drawable request for the image file, with black placeholder and error images
            RequestBuilder requestBuilder = new RequestBuilder(glide.glide, glide, Drawable.class, glide.context);
            requestBuilder.model = model;
            requestBuilder.isModelSet = true;
            requestBuilder = requestBuilder.apply(new RequestOptions().placeholder(R.color.black).error(R.color.black));
            RequestListener<Drawable> loadListener = new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    // Returning false in both callbacks lets Glide still set the drawable, or the
                    // black error image, on the view; the listener only hides the spinner.
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            };
            // A new list holding only this listener ties each page's spinner to its own request.
            requestBuilder.requestListeners = new ArrayList<>();
            requestBuilder.requestListeners.add(loadListener);
            requestBuilder.into(scaleView);
            container.addView(imageLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Stored under its position so that findViewFromObject(position) in destroyItem finds
            // it later; a page instantiated again at the same position replaces the entry.
            ViewImageActivity.this.viewPager.mObjs.put(position, imageLayout);
            return imageLayout;
        }

        // POSITION_NONE, so pages are rebuilt after an image is deleted
        @Override
        public int getItemPosition(Object o) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is looked up by position rather than through the object argument, so this
            // removes whatever view is currently registered for that position.
            container.removeView(ViewImageActivity.this.viewPager.findViewFromObject(position));
        }

        @Override
        public int getCount() {
            // Reads the live list, so after a delete the count is one lower on the next refresh.
            return ViewImageActivity.this.imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // When the pager view is an OutlineContainer, the page object is compared with its
            // first child; any other view is compared with the object directly.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }
    }
}
