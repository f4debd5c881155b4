package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.AppCompatActivity;
import unnamed.DeleteClickListener;
import unnamed.Glide;
import unnamed.ImageClickListener;
import unnamed.MobileAdsManager;
import unnamed.Preconditions;
import unnamed.RequestBuilder;
import unnamed.RequestManager;
import unnamed.ShareClickListener;
import unnamed.SpacingItemDecoration;

public class MyStudioActivity extends AppCompatActivity {

    public FrameLayout adViewContainer;
    public AdView bannerAd;
    public TextView noDataText;
    public RecyclerView imagesRecycler;

    /**
     * Set in onCreate before the adapter is created; both listSavedImages and onBindViewHolder
     * build paths from it.
     */
    public String studioPath = "";
    /**
     * Appended directly to the external storage root, so it keeps its leading slash and its space.
     * For example, a root of /storage/emulated/0 gives /storage/emulated/0/Birthday Photo Editor.
     */
    public String folderName = "/Birthday Photo Editor";
    public ImageView backButton;

    /**
     * Returns bare file names, not paths, or null when the folder does not exist or cannot be
     * listed; getItemCount treats null as empty. Call only after studioPath is set.
     */
    public final ArrayList<String> listSavedImages() {
        File file = new File(studioPath);
        if (file.exists()) {
            String fileNames[] = file.list();
            // File.list gives names in no guaranteed order, so the grid shows them in whatever
            // order the file system returns.
            return fileNames == null ? null : new ArrayList<>(Arrays.asList(fileNames));
        }
        return null;
    }

    /**
     * Binds file names to grid cells. The list is stored as passed in, not copied, so any change
     * to it needs a matching RecyclerView notify call before the grid updates.
     */
    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<String> imageNames;

        public ImageAdapter(ArrayList<String> imageNames, InitListener initListener) {
            this.imageNames = imageNames;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View imageView = layoutInflater.inflate(R.layout.image_item, parent, false);
            // Listeners are attached once per holder, not on each bind, and a holder is reused for
            // other positions as the grid scrolls.
            return new ImageViewHolder(imageView, null);
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public ImageView deleteButton, shareButton;

            public ImageViewHolder(View itemView, InitListener initListener) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView);
                deleteButton = itemView.findViewById(R.id.imgDelete);
                shareButton = itemView.findViewById(R.id.imgShare);
                // Each listener receives both this holder and the outer adapter, which holds the
                // name list.
                deleteButton.setOnClickListener(new DeleteClickListener(this, ImageAdapter.this));
                shareButton.setOnClickListener(new ShareClickListener(this, ImageAdapter.this));
                imageView.setOnClickListener(new ImageClickListener(this, ImageAdapter.this));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            MyStudioActivity activity = MyStudioActivity.this;
            Preconditions.checkNotNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // Gets this activity's request manager from the Glide instance, then builds a Drawable
            // request by hand with the URI string as its model.
            RequestManager requestManager = Glide.get(activity).requestManagerRetriever.get(activity);
            String imageUri = "file://" + studioPath + "/" + imageNames.get(position);
            RequestBuilder requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
            requestBuilder.model = imageUri;
            // The model and its set flag are written together; into then starts the load and puts
            // the result into the holder's image view.
            requestBuilder.isModelSet = true;
            requestBuilder.into(imageViewHolder.imageView);
        }

        @Override
        public int getItemCount() {
            // The list is null when the studio folder does not exist or cannot be listed
            return imageNames == null ? 0 : imageNames.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Remove notification bar
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_mystudio);

        // Passed to the ads manager as its initialization callback; the adapter created later
        // receives null in its place.
        InitListener initListener = new InitListener(this);

        MobileAdsManager.getInstance().initialize(this, null, initListener);

        adViewContainer = findViewById(R.id.ad_view_container);

        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getString(R.string.admob_banner));

        adViewContainer.addView(bannerAd);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Adds one device id to this request's test devices, so that device is served test ads.
        adRequestBuilder.params.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest request = adRequestBuilder.build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Converts the screen width from pixels to dp, the unit the adaptive size call expects.
        // For example, 1080 px at density 2.75 gives 392 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width and the current orientation. The size is
        // set before loadAd, which the banner needs.
        AdSize adSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(request);

        imagesRecycler = findViewById(R.id.recycleImages);

        backButton = findViewById(R.id.imageBack);

        noDataText = findViewById(R.id.no_data);

        // Two columns, with spacing taken from a dimension resource and applied by
        // SpacingItemDecoration.
        imagesRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        imagesRecycler.addItemDecoration(new SpacingItemDecoration(
                getResources().getDimensionPixelSize(R.dimen._1sdp)));

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + folderName);
        // The result of mkdirs is not checked. If creation fails, the folder is still missing,
        // listSavedImages returns null, and the grid shows as empty.
        if (!file.exists()) {
            file.mkdirs();
        }
        // Assigned before the adapter is built on the next line, because listing and binding both
        // read it.
        studioPath = file.getAbsolutePath();

        // The folder is listed once here; this class does not read the disk again to refresh the
        // grid.
        imagesRecycler.setAdapter(new ImageAdapter(listSavedImages(), null));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
