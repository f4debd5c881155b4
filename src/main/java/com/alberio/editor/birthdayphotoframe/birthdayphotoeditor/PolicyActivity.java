/*
 * Displays the activity_policy layout and does nothing else; the screen keeps no state and sets no
 * listeners, so all its content lives in that layout.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's privacy policy.
 */
public class PolicyActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
    }
}
