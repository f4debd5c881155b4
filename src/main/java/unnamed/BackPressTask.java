/*
 * Wraps one call, activity.finish(), as a Runnable that anything able to run Runnables can
 * execute; the final field keeps the activity until the task itself is dropped.
 */
package unnamed;

import com.alberio.editor.birthdayphotoframe.birthdayphotoeditor.MainActivity;

/**
 * Home's back: ends the home screen, and with it the app.
 */
public class BackPressTask implements Runnable {
    public final MainActivity activity;

    public BackPressTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
