/*
 * Gives subclass screens a shared way to ask for one runtime permission. When the platform says a
 * rationale should be shown, a dialog explains why and asks again only if OK is tapped; otherwise
 * the request goes out at once. Either way the answer reaches the subclass's
 * onRequestPermissionsResult under the given request code, and onStop closes any dialog still
 * open.
 */
package com.alberio.editor.birthdayphotoframe.birthdayphotoeditor;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

import unnamed.AlertDialog;
import unnamed.AppCompatActivity;
import unnamed.ActivityCompat;

public class BaseActivity extends AppCompatActivity {
    /**
     * Holds the last rationale dialog shown so onStop can close it; it stays null until a
     * rationale is needed.
     */
    public AlertDialog permissionDialog;

    public void requestPermissionWithRationale(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            String title = this.getString(R.string.access_permission_title);
            String okString = this.getString(R.string.label_ok);
            String cancelString = this.getString(R.string.label_cancel);
            DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(BaseActivity.this, new String[]{permission}, requestCode);
                }
            };
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // The builder's parameters are filled in directly; a null negative listener means
            // Cancel only closes the dialog and sends no request.
            AlertController.AlertParams alertParams = alertDialogBuilder.P;
            alertParams.mTitle = title;
            alertParams.mMessage = rationale;
            alertParams.mPositiveButtonText = okString;
            alertParams.mPositiveButtonListener = okClickListener;
            alertParams.mNegativeButtonText = cancelString;
            alertParams.mNegativeButtonListener = null;
            permissionDialog = alertDialogBuilder.show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The field is not cleared after dismissing, so a later stop checks isShowing again.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }
}
