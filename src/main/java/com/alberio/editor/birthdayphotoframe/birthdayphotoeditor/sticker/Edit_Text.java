/*
 * An activity that lets the user type text and style it with a font, a solid color, a tiled bitmap
 * pattern or a size. It then renders the styled TextView into a bitmap. onCreate wires the views
 * and opens the text-entry dialog at once; the dialog's OK copies the typed text into inputText
 * and the preview, and its Cancel ends the activity. The tool buttons switch among the style,
 * size, color and background panels. Done draws the preview into a new bitmap, stores it in the
 * static resultBitmap and finishes with result code 5. Back paths reset the shared
 * ColorPickerState positions and finish with RESULT_CANCELED.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.sticker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.R;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.ColorAdapter;
import unnamed.ColorChangeListener;
import unnamed.ColorPickerCancelListener;
import unnamed.ColorPickerDialog;
import unnamed.ColorPickerDismissListener;
import unnamed.ColorPickerLayouts;
import unnamed.ColorPickerOkListener;
import unnamed.ColorPickerRequest;
import unnamed.ColorPickerState;
import unnamed.FontAdapter;
import unnamed.ItemClickSupport;
import unnamed.PatternAdapter;
import unnamed.AlertDialog;
import unnamed.ContextCompat;

import org.greenrobot.eventbus.EventBus;

public class Edit_Text extends Activity {
    /**
     * Only the Done handler sets this, with the drawing of the preview. Because it is static, it
     * stays reachable after this activity finishes, and nothing here clears it.
     */
    public static Bitmap resultBitmap;
    public DisplayMetrics displayMetrics;
    public Dialog inputDialog;
    public SeekBar sizeSeekBar;
    public TextView previewText;
    /**
     * The last text accepted by the input dialog. It stays null until OK is pressed with non-empty
     * text, and the color, pattern and picker handlers re-apply it to the preview after changing
     * the paint.
     */
    public String inputText;
    public LinearLayout addButton;
    public LinearLayout doneButton;
    public LinearLayout backButton;
    public LinearLayout fontColorButton;
    public LinearLayout fontStyleButton;
    public LinearLayout fontBackgroundButton;
    public LinearLayout fontSizeButton;
    public LinearLayout textLayout;
    public LinearLayout workPanel;
    public LinearLayout textPanel;
    public LinearLayout sizePanel;
    public LinearLayout colorPanel;
    public LinearLayout backgroundPanel;
    public LinearLayout stylePanel;
    public ImageView selectionView;
    public int screenHeight;
    public int screenWidth;
    public RecyclerView styleRecycler;
    public RecyclerView colorRecycler;
    public RecyclerView backgroundRecycler;
    /**
     * Names listed under the "fonts" asset folder. If listing throws, this stays null and is
     * handed to FontAdapter as is.
     */
    public String[] fontFiles;
    /**
     * Decoded once in onCreate in the same order as patternValues, so the background adapter's
     * click position indexes both lists alike.
     */
    public ArrayList<Bitmap> patternBitmaps;
    /**
     * Holds 80 color resource ids, not color ints. A click position in the color list is used
     * directly as an index here.
     */
    public int[] colorValues = new int[]{R.color.c_1, R.color.c_2, R.color.c_3, R.color.c_4, R.color.c_5, R.color.c_6, R.color.c_7, R.color.c_8, R.color.c_9, R.color.c_10, R.color.c_11, R.color.c_12, R.color.c_13, R.color.c_14, R.color.c_15, R.color.c_16, R.color.c_17, R.color.c_18, R.color.c_19, R.color.c_20, R.color.c_21, R.color.c_22, R.color.c_23, R.color.c_24, R.color.c_25, R.color.c_26, R.color.c_27, R.color.c_28, R.color.c_29, R.color.c_30, R.color.c_31, R.color.c_32, R.color.c_33, R.color.c_34, R.color.c_35, R.color.c_36, R.color.c_37, R.color.c_38, R.color.c_39, R.color.c_40, R.color.c_41, R.color.c_42, R.color.c_43, R.color.c_44, R.color.c_45, R.color.c_46, R.color.c_47, R.color.c_48, R.color.c_49, R.color.c_50, R.color.c_51, R.color.c_52, R.color.c_53, R.color.c_54, R.color.c_55, R.color.c_56, R.color.c_57, R.color.c_58, R.color.c_59, R.color.c_60, R.color.c_61, R.color.c_62, R.color.c_63, R.color.c_64, R.color.c_65, R.color.c_66, R.color.c_67, R.color.c_68, R.color.c_69, R.color.c_70, R.color.c_71, R.color.c_72, R.color.c_73, R.color.c_74, R.color.c_75, R.color.c_76, R.color.c_77, R.color.c_78, R.color.c_79, R.color.c_80};
    /**
     * Holds 30 drawable ids: 14 pattern images followed by 16 background images. The order must
     * stay aligned with patternBitmaps and PatternAdapter.
     */
    public int[] patternValues = new int[]{R.drawable.pattern_00, R.drawable.pattern_01, R.drawable.pattern_03, R.drawable.pattern_04,
            R.drawable.pattern_05, R.drawable.pattern_06, R.drawable.pattern_07, R.drawable.pattern_08, R.drawable.pattern_09, R.drawable.pattern_10, R.drawable.pattern_11, R.drawable.pattern_12, R.drawable.pattern_13, R.drawable.pattern_14,
            R.drawable.bg_0, R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9, R.drawable.bg_10, R.drawable.bg_11, R.drawable.bg_12, R.drawable.bg_13, R.drawable.bg_14, R.drawable.bg_15};
    /**
     * The starting color handed to the color picker. onColorChanged overwrites it, so the next
     * picker opens at the last chosen color.
     */
    public int currentColor = 0x88000088;
    /**
     * Taken from the picker's selectedColor just before the request is posted, and sent along in
     * that request.
     */
    public int pickedColor = Color.WHITE;


    /**
     * Builds a new, non-cancelable dialog on each call and replaces the inputDialog reference.
     * Because it is not cancelable, only OK with text or Cancel can close it.
     */
    public void showInputDialog() {
        inputDialog = new Dialog(Edit_Text.this);
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inputDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        inputDialog.setCancelable(false);
        inputDialog.setContentView(R.layout.dialog_add_text);
        LinearLayout linearMain = inputDialog.findViewById(R.id.main);
        LinearLayout linearBottom = inputDialog.findViewById(R.id.layout_bottom);
        LinearLayout btnOk = inputDialog.findViewById(R.id.img_ok);
        LinearLayout btnCancel = inputDialog.findViewById(R.id.img_cancel);
        EditText input = inputDialog.findViewById(R.id.et_add);
        LinearLayout.LayoutParams paramsInput = (LinearLayout.LayoutParams) input.getLayoutParams();
        // Sizes scale from a 1080x1920 reference. On a 720x1280 screen, the width is 720*641/1080
        // = 427 px and the height is 1280*128/1920 = 85 px. Multiplying before dividing keeps the
        // integer result from rounding down to zero.
        paramsInput.width = (screenWidth * 641) / 1080;
        paramsInput.height = (screenHeight * 128) / 1920;
        paramsInput.gravity = Gravity.CENTER;
        input.setLayoutParams(paramsInput);
        btnOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // matches("") is true only for an empty string. Text made only of spaces passes
                // and becomes the preview text.
                if (input.getText().toString().matches("")) {
                    Toast.makeText(Edit_Text.this,
                            Edit_Text.this.getResources().getString(R.string.add_text_first),
                            Toast.LENGTH_SHORT).show();
                } else {
                    inputDialog.dismiss();
                    inputText = input.getText().toString();
                    previewText.setText(inputText);
                }
            }
        });
        // Cancel ends the whole activity without calling setResult, so the caller gets the default
        // RESULT_CANCELED.
        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                finish();
            }
        });
        inputDialog.show();
    }


    /**
     * Does the same resets as the back button: clears both shared selection positions to -1,
     * closes a showing input dialog and reports RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ColorPickerState.selectedColorPosition = -1;
        ColorPickerState.selectedPatternPosition = -1;
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Every view is looked up before showInputDialog runs, because that dialog's OK handler writes
     * into previewText.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add_text);
        displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        styleRecycler = findViewById(R.id.rcv_style);
        colorRecycler = findViewById(R.id.rcv_color);
        backgroundRecycler = findViewById(R.id.background_recyclerView);
        textLayout = findViewById(R.id.layout_text);
        sizeSeekBar = findViewById(R.id.seekbar_size);
        previewText = findViewById(R.id.tv_text);
        backButton = findViewById(R.id.img_back);
        doneButton = findViewById(R.id.img_done);
        addButton = findViewById(R.id.img_add);
        fontColorButton = findViewById(R.id.img_font_color);
        fontStyleButton = findViewById(R.id.img_font_style);
        fontBackgroundButton = findViewById(R.id.img_font_background);
        fontSizeButton = findViewById(R.id.img_font_size);
        selectionView = findViewById(R.id.iv_selation);
        workPanel = findViewById(R.id.relative_work);
        textPanel = findViewById(R.id.relative_text);
        sizePanel = findViewById(R.id.relative_size);
        colorPanel = findViewById(R.id.relative_color);
        backgroundPanel = findViewById(R.id.relative_bg);
        stylePanel = findViewById(R.id.relative_style);
        // The seek bar starts at 25 to match the initial text size of 25. Its listener below keeps
        // 25 as the lowest usable size, so the usable range is 25 to 70.
        sizeSeekBar.setMax(70);
        sizeSeekBar.setProgress(25);
        previewText.setTextSize(25);
        showInputDialog();
        try {
            // An IOException is caught and ignored, leaving fontFiles null.
            fontFiles = getAssets().list("fonts");
        } catch (IOException e) {
        }
        styleRecycler.setAdapter(new FontAdapter(this, fontFiles));
        styleRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorRecycler.setAdapter(new ColorAdapter(this, colorValues));
        colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The color list's click handler. Clearing the shader comes first, because while a Paint
        // has a shader its solid color is ignored and a chosen pattern would hide the new color.
        ItemClickSupport.addTo(colorRecycler).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
               @Override
               public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                   previewText.getPaint().setShader(null);
                   previewText.setText(inputText);
                   // colorValues holds resource ids, not color values, so each one is passed
                   // through ContextCompat.getColor with this activity before use.
                   previewText.setTextColor(ContextCompat.getColor(Edit_Text.this, colorValues[position]));
               }
           };

           // All 30 pattern bitmaps are decoded up front. A tap in the background list therefore
           // only builds a shader and does not decode anything.
           patternBitmaps = new ArrayList<>();
           for (int pb : patternValues) {
               patternBitmaps.add(
                       BitmapFactory.decodeResource(getResources(), pb));
           }
           // This finds the same view as the lookup above, so backgroundRecycler refers to the
           // same RecyclerView.
           backgroundRecycler = findViewById(R.id.background_recyclerView);
           LinearLayoutManager layoutManager
                   = new LinearLayoutManager(
                   getApplicationContext());
           layoutManager.setOrientation(
                   LinearLayoutManager.HORIZONTAL);
           backgroundRecycler.setLayoutManager(layoutManager);
           PatternAdapter geometricAdapter =
                   new PatternAdapter(this, patternValues);
           backgroundRecycler.setAdapter(geometricAdapter);
           // REPEAT on both axes tiles the bitmap across the glyphs. For example, position 14
           // picks the first bg drawable, because it follows the 14 pattern entries.
           ItemClickSupport.addTo(backgroundRecycler).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
               @Override
               public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                   previewText.getPaint().setShader(
                           new BitmapShader(
                                   patternBitmaps.get(position),
                                   Shader.TileMode.REPEAT,
                                   Shader.TileMode.REPEAT));
                   previewText.setText(inputText);
               }
           };
           // Reopens the text dialog for new text and hides all four tool panels.
           addButton.setOnClickListener(new OnClickListener() {

               @Override
               public void onClick(View v) {
                   showInputDialog();
                   stylePanel.setVisibility(View.GONE);
                   sizePanel.setVisibility(View.GONE);
                   colorPanel.setVisibility(View.GONE);
                   backgroundPanel.setVisibility(View.GONE);

               }
           });

           // Done renders the preview into a bitmap only when it holds text. Otherwise it shows
           // the same toast as the other checks.
           doneButton.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (previewText.getText().toString().matches("")) {
                       Toast.makeText(Edit_Text.this,

                               Edit_Text.this.getResources().getString(R.string.add_text_first),
                               Toast.LENGTH_SHORT).show();
                   } else {
                       // The current on-screen size is read and then pinned into the layout
                       // params, so the bitmap below matches the view exactly.
                       previewText.clearComposingText();
                       int height = previewText.getHeight();
                       int width = previewText.getWidth();
                       LinearLayout.LayoutParams layoutParams =
                               (LinearLayout.LayoutParams) previewText.getLayoutParams();
                       layoutParams.width = width;
                       layoutParams.height = height;
                       previewText.setLayoutParams(layoutParams);
                       // The bitmap matches the view's current size exactly. The layout params
                       // are pinned to that same size first so the view keeps those bounds when it
                       // is drawn.
                       Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                       Canvas c = new Canvas(b);
                       // The view is laid out at (0,0) with its own size, so draw() paints it from
                       // the canvas origin and not at its on-screen offset.
                       previewText.layout(0, 0, width, height);
                       previewText.draw(c);


                       if (b != null) {
                           resultBitmap = b;
                           // 5 is a custom result code, distinct from RESULT_OK (-1) and
                           // RESULT_CANCELED (0).
                           setResult(5);
                           Edit_Text.this.finish();
                       }
                   }
               }
           });

           // Same steps as onBackPressed, without the superclass call: reset the shared positions,
           // close the input dialog if it shows, report RESULT_CANCELED and finish.
           backButton.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View v) {
                   ColorPickerState.selectedColorPosition = -1;
                   ColorPickerState.selectedPatternPosition = -1;
                   if (inputDialog != null && inputDialog.isShowing()) {
                       inputDialog.dismiss();
                   }
                   setResult(RESULT_CANCELED);
                   finish();
               }
           });

        // Opens the color picker. An empty preview shows a toast and returns before any dialog is
        // built.
        selectionView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (previewText.getText().toString().matches("")) {
                    Toast.makeText(Edit_Text.this, Edit_Text.this.getResources().getString(R.string.add_text_first), Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e("color", "click");

                // Removes any pattern shader and resets the text to black, so colors the picker
                // reports show as plain text color.
                previewText.getPaint().setShader(null);
                previewText.setText(inputText);
                previewText.setTextColor(Color.BLACK);

                final Context context = Edit_Text.this;
                // The picker starts from currentColor, which holds the color last reported through
                // onColorChanged.
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(context, currentColor, true);
                colorPickerDialog.orientation = colorPickerDialog.context.getResources().getConfiguration().orientation;
                // The layout is inflated with no parent, because the alert dialog below takes it
                // as its whole custom view.
                colorPickerDialog.dialogView = LayoutInflater.from(colorPickerDialog.context).inflate(ColorPickerLayouts.dialog_color_picker, null);
                colorPickerDialog.initViews(colorPickerDialog.dialogView);

                // Build the picker's alert dialog around its inflated view
                AlertDialog.Builder builder = new AlertDialog.Builder(colorPickerDialog.context);
                // The builder's AlertParams are filled field by field. They set the custom view,
                // the OK and Cancel buttons with picker listeners, and a dismiss listener.
                AlertController.AlertParams params = builder.P;
                params.mView = colorPickerDialog.dialogView;
                params.mViewLayoutResId = 0;
                params.mViewSpacingSpecified = false;
                params.mCancelable = true;
                params.mPositiveButtonText = params.mContext.getText(android.R.string.ok);
                params.mPositiveButtonListener = new ColorPickerOkListener(colorPickerDialog);
                params.mNegativeButtonText = params.mContext.getText(android.R.string.cancel);
                params.mNegativeButtonListener = new ColorPickerCancelListener(colorPickerDialog);
                params.mOnDismissListener = new ColorPickerDismissListener(colorPickerDialog);
                colorPickerDialog.dialog = builder.create();
                // Touching outside does not close the picker; only OK, Cancel or back can close
                // it, since it is cancelable.
                colorPickerDialog.dialog.setCanceledOnTouchOutside(false);
                colorPickerDialog.dialog.show();
                // Let the dialog take focus and show the soft keyboard
                colorPickerDialog.dialog.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // Registration comes before the post, because EventBus delivers an event only to
                // subscribers that are already registered. If the order were swapped, the request
                // would reach no one.
                EventBus.getDefault().register(colorPickerDialog);
                pickedColor = colorPickerDialog.selectedColor;

                // Each reported color is both stored for the next picker and applied to the
                // preview text at once.
                ColorChangeListener colorChangeListener = new ColorChangeListener() {
                    @Override
                    public void onColorChanged(int selectedColor) {
                        currentColor = selectedColor;
                        previewText.setTextColor(selectedColor);
                    }
                };
                ColorPickerRequest request = new ColorPickerRequest(pickedColor, colorChangeListener);
                EventBus.getDefault().post(request);
            }


        });

        // Progress at or below 25 is snapped back to 25. Dragging to 10 gives size 25, and
        // dragging to 40 gives size 40. The value goes to setTextSize(float), which takes scaled
        // pixels.
        sizeSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (progress > 25) {
                    previewText.setTextSize(progress);
                } else {
                    sizeSeekBar.setProgress(25);
                    previewText.setTextSize(25);
                }
            }
        });

        // Shows only the color panel and hides the other three. This button opens its panel
        // whether or not any text is present.
        fontColorButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                stylePanel.setVisibility(View.GONE);
                sizePanel.setVisibility(View.GONE);
                backgroundPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.VISIBLE);
            }
        });

        // Shows only the font panel and sets a fresh FontAdapter on it with the same fontFiles.
        fontStyleButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (previewText.getText().toString().matches("")) {
                    Toast.makeText(Edit_Text.this, Edit_Text.this.getResources().getString(R.string.add_text_first), Toast.LENGTH_SHORT).show();
                } else {
                    stylePanel.setVisibility(View.VISIBLE);
                    sizePanel.setVisibility(View.GONE);
                    colorPanel.setVisibility(View.GONE);
                    backgroundPanel.setVisibility(View.GONE);
                    styleRecycler.setAdapter(
                            new FontAdapter(Edit_Text.this, fontFiles));
                    styleRecycler.setLayoutManager(
                            new LinearLayoutManager(Edit_Text.this, LinearLayoutManager.HORIZONTAL, false));
                }
            }
        });

        // Shows only the background panel with a fresh PatternAdapter. patternBitmaps is left as
        // is, so click positions still line up.
        fontBackgroundButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (previewText.getText().toString().matches("")) {
                    Toast.makeText(Edit_Text.this, Edit_Text.this.getResources().getString(R.string.add_text_first), Toast.LENGTH_SHORT).show();
                } else {
                    stylePanel.setVisibility(View.GONE);
                    sizePanel.setVisibility(View.GONE);
                    colorPanel.setVisibility(View.GONE);
                    backgroundPanel.setVisibility(View.VISIBLE);
                    backgroundRecycler.setAdapter(
                            new PatternAdapter(Edit_Text.this, patternValues));
                    backgroundRecycler.setLayoutManager(
                            new LinearLayoutManager(Edit_Text.this, LinearLayoutManager.HORIZONTAL, false));
                }
            }
        });

        // Shows only the size panel. The seek bar keeps its last position, because nothing here
        // resets it.
        fontSizeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (previewText.getText().toString().matches("")) {
                    Toast.makeText(Edit_Text.this, Edit_Text.this.getResources().getString(R.string.add_text_first), Toast.LENGTH_SHORT).show();
                } else {
                    stylePanel.setVisibility(View.GONE);
                    sizePanel.setVisibility(View.VISIBLE);
                    colorPanel.setVisibility(View.GONE);
                    backgroundPanel.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A dialog still showing when the activity is destroyed would leave its window attached to a
     * dead activity, so it is dismissed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
    }

    /**
     * The input dialog is dismissed when the activity pauses. Only onCreate and the add button
     * show it, so it does not come back on resume by itself.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
    }

}
