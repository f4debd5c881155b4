// Stand-in for the colour-picker library's dialog: red, green and blue bars with a preview.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.R;
import org.greenrobot.eventbus.Subscribe;

public class ColorPickerDialog implements SeekBar.OnSeekBarChangeListener {
    public Context context;
    public int orientation;
    public View dialogView;
    public AlertDialog dialog;
    public int selectedColor;
    public ColorPickerRequest request;
    SeekBar red, green, blue;
    View preview;

    public ColorPickerDialog(Context context, int initialColor, boolean alpha) {
        this.context = context;
        selectedColor = initialColor;
    }

    public void initViews(View v) {
        preview = v.findViewById(R.id.picker_preview);
        red = v.findViewById(R.id.picker_red);
        green = v.findViewById(R.id.picker_green);
        blue = v.findViewById(R.id.picker_blue);
        show(selectedColor);
        red.setOnSeekBarChangeListener(this);
        green.setOnSeekBarChangeListener(this);
        blue.setOnSeekBarChangeListener(this);
    }

    void show(int color) {
        red.setProgress(Color.red(color));
        green.setProgress(Color.green(color));
        blue.setProgress(Color.blue(color));
        onProgressChanged(red, 0, false);
    }

    @Subscribe
    public void onRequest(ColorPickerRequest r) {
        request = r;
        show(r.color);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        selectedColor = Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
        preview.setBackgroundColor(selectedColor);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {}

    @Override
    public void onStopTrackingTouch(SeekBar bar) {}
}
