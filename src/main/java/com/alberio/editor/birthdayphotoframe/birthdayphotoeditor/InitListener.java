/*
 * Receives the callback for when ad SDK initialization finishes, and does nothing with it;
 * MyStudioActivity creates one.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor;

import unnamed.InitializationStatus;
import unnamed.OnInitializationCompleteListener;

public class InitListener implements OnInitializationCompleteListener {

    public InitListener(MyStudioActivity myStudioActivity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
