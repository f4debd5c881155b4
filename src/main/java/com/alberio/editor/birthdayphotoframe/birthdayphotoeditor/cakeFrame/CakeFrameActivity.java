/*
 * Shows a full-screen, title-less grid of fifteen cake frame drawables and opens the frame editor
 * for the one tapped. One list feeds both the grid adapter and the click handler, so a tapped
 * position maps straight to its entry. That entry's image resource id goes to CakeFrameMaker in
 * the "image" extra.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.cakeFrame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.R;

import java.util.ArrayList;

import unnamed.FrameGridAdapter;
import unnamed.FrameItem;
import unnamed.GeometryUtil;
import unnamed.AppCompatActivity;

public class CakeFrameActivity extends AppCompatActivity {

    public ArrayList<FrameItem> frameItems = new ArrayList<>();
    public GridView frameGrid;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request must come before setContentView, so the window setup comes before
        // the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cake_frame);
        frameGrid = findViewById(R.id.FrameList);
        // Starting from an empty list keeps grid position n equal to the (n+1)-th addFrame call
        // below. For example, position 0 is cake_frame_1 and position 14 is cake_frame_15.
        frameItems.clear();
        // Each call passes the same drawable id twice, and the order of these calls sets the order
        // of the grid.
        GeometryUtil.addFrame(R.drawable.cake_frame_1, R.drawable.cake_frame_1, frameItems);
        GeometryUtil.addFrame(R.drawable.cake_frame_2, R.drawable.cake_frame_2, frameItems);
        GeometryUtil.addFrame(R.drawable.cake_frame_3, R.drawable.cake_frame_3, frameItems);
        GeometryUtil.addFrame(R.drawable.cake_frame_4, R.drawable.cake_frame_4, frameItems);
        GeometryUtil.addFrame(R.drawable.cake_frame_5, R.drawable.cake_frame_5, frameItems);
        GeometryUtil.addFrame(R.drawable.cake_frame_6, R.drawable.cake_frame_6, frameItems);
        GeometryUtil.addFrame(R.drawable.cake_frame_7, R.drawable.cake_frame_7, frameItems);
        GeometryUtil.addFrame(R.drawable.cake_frame_8, R.drawable.cake_frame_8, frameItems);
        GeometryUtil.addFrame(R.drawable.cake_frame_9, R.drawable.cake_frame_9, frameItems);
        GeometryUtil.addFrame(R.drawable.cake_frame_10, R.drawable.cake_frame_10, frameItems);
        GeometryUtil.addFrame(R.drawable.cake_frame_11, R.drawable.cake_frame_11, frameItems);
        GeometryUtil.addFrame(R.drawable.cake_frame_12, R.drawable.cake_frame_12, frameItems);
        GeometryUtil.addFrame(R.drawable.cake_frame_13, R.drawable.cake_frame_13, frameItems);
        GeometryUtil.addFrame(R.drawable.cake_frame_14, R.drawable.cake_frame_14, frameItems);
        GeometryUtil.addFrame(R.drawable.cake_frame_15, R.drawable.cake_frame_15, frameItems);
        FrameGridAdapter frameGridAdapter = new FrameGridAdapter(getApplicationContext(), frameItems);
        frameGrid.setAdapter(frameGridAdapter);
        frameGrid.setOnItemClickListener(new FrameClickListener());
        backButton = findViewById(R.id.Iv_back_creation);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so the on-screen back icon and the system back key
                // take the same path.
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Turns a grid tap into a launch of CakeFrameMaker. The position indexes frameItems, which
     * holds because the adapter was built over that same list.
     */
    public class FrameClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Intent sendimg = new Intent(CakeFrameActivity.this,CakeFrameMaker.class);
            // CakeFrameMaker reads this with getIntExtra("image", 0) and sets it as the overlay
            // frame.
            sendimg.putExtra("image",frameItems.get(position).imageResId);
            startActivity(sendimg);
        }
    }
}
