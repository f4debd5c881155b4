// Stand-in for the colour-picker library's dismiss hook: stops the dialog hearing requests.
package unnamed;

import android.content.DialogInterface;
import org.greenrobot.eventbus.EventBus;

public class ColorPickerDismissListener implements DialogInterface.OnDismissListener {
    public final ColorPickerDialog picker;

    public ColorPickerDismissListener(ColorPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(picker)) bus.unregister(picker);
    }
}
