/*
 * Builds and shows two AlertDialogs. One is a save-or-leave prompt whose two buttons both go to a
 * single caller listener. The other is a permission prompt that can open the app's system settings
 * page and, when required, closes the screen on cancel.
 */
package com.tortetor.qrcode.smartqrcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.tortetor.qrcode.smartqrcode.R;

/**
 * Dialogs shared by several screens.
 */
public class DialogUtils {

    /**
     * Asks whether to save the QR image before leaving. "Save" reaches listener as BUTTON_POSITIVE
     * and "Leave" as BUTTON_NEGATIVE; context must be an activity.
     */
    public static void showSaveQRDialog(Context context, DialogInterface.OnClickListener listener) {
        // The dialog stays cancelable, so back or a tap outside closes it without calling
        // listener.
        new AlertDialog.Builder(context)
                .setMessage(R.string.msg_save_qr_before_leaving)
                .setPositiveButton(R.string.lbl_save, listener)
                .setNegativeButton(R.string.lbl_leave, listener)
                .show();
    }

    /**
     * Explains the permissions the app uses and offers the app's page in the system settings,
     * where they can be granted. With finishOnCancel, for a screen that cannot work without them,
     * the dialog cannot be dismissed and Cancel also finishes the activity.
     */
    public static void showPermissionDialog(final Activity activity, final boolean finishOnCancel) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.title_app_permissions)
                .setMessage(R.string.msg_app_permissions)
                .setCancelable(!finishOnCancel)
                .setPositiveButton(R.string.lbl_open_in_settings, (dialog, which) -> {
                    // The package Uri names this app, so settings opens on the app's own details
                    // page.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    // The activity is not finished here, whatever finishOnCancel says.
                    activity.startActivity(intent);
                })
                .setNegativeButton(R.string.lbl_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    // Only a screen that cannot work without the permissions is closed.
                    if (finishOnCancel) {
                        activity.finish();
                    }
                })
                .show();
    }
}
