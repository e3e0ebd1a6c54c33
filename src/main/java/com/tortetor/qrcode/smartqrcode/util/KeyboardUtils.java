/*
 * Collects static helpers used across screens. Keyboard calls go through InputMethodManager:
 * setKeyboardVisible picks the focused view or the decor view and passes it to showKeyboard or
 * hideKeyboard. Messages become short toasts, shown on the application context once init has run,
 * or OK-only dialogs. The remaining helpers check e-mail and URL input against Android's Patterns,
 * format dates with SimpleDateFormat, and start SMS or e-mail apps through ACTION_SENDTO intents,
 * logging and toasting when no app can handle them.
 */
package com.tortetor.qrcode.smartqrcode.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.tortetor.qrcode.smartqrcode.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * General helpers despite the name: the soft keyboard, toasts and alerts, input checks, date
 * formatting and handing SMS or e-mail to other apps.
 */
public class KeyboardUtils {

    /**
     * Set by init. Toasts use it when present, so a toast shown just before an activity finishes
     * is not tied to that activity.
     */
    private static Context appContext;

    public static void init(Context context) {
        // The application context is stored rather than the given one, so this static field never
        // holds an activity alive.
        appContext = context.getApplicationContext();
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system
            // may ignore it.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding needs only the window token, so any view attached to the window works,
            // focused or not.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the keyboard for the focused view of the activity, or hides it. Without a focused view
     * the window's decor view stands in.
     */
    public static void setKeyboardVisible(Activity activity, boolean visible) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view belongs to the window, so its token can still hide the keyboard when
            // nothing has focus.
            view = activity.getWindow().getDecorView();
        }
        if (visible) {
            showKeyboard(activity, view);
        } else {
            hideKeyboard(activity, view);
        }
    }

    public static void showToast(Context context, int messageId) {
        // Gives the same short toast as showMessage.
        showMessage(context, messageId);
    }

    public static void showMessage(Context context, String message) {
        Context toastContext = appContext != null ? appContext : context;
        // Every message is shown with LENGTH_SHORT.
        Toast.makeText(toastContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int messageId) {
        // The string is resolved through the given context, so it follows that context's language,
        // not appContext's.
        showMessage(context, context.getString(messageId));
    }

    /**
     * A dialog with the message and an OK button that closes it. context must be an activity.
     */
    public static void showAlert(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.lbl_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void showAlert(Context context, int messageId) {
        // The message is resolved through the same context that shows the dialog.
        showAlert(context, context.getString(messageId));
    }

    /**
     * Null and empty are invalid.
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Null and empty are invalid. The scheme is optional, so "example.com" passes.
     */
    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Formats epoch milliseconds with a SimpleDateFormat pattern in the default locale and time
     * zone, e.g. (0, "dd/MM/yyyy") gives "01/01/1970" in UTC.
     */
    public static String format(long time, String pattern) {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe; an
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatDate(long time, String pattern) {
        // Gives the same result as format.
        return format(time, pattern);
    }

    /**
     * Opens an SMS app with the body filled in. numbers may hold several numbers separated by ";",
     * or be empty. When no app can send, failedMessage is shown as a toast unless it is empty.
     */
    public static void sendSms(Context context, String body, String numbers, String failedMessage) {
        // A null numbers becomes the Uri "smsto:", and "123;456" becomes "smsto:123;456"; the
        // numbers are used without encoding.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (numbers == null ? "" : numbers)));
        // SMS apps read the message text from the sms_body extra.
        intent.putExtra("sms_body", body);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The error is logged whether or not a toast follows.
            Logger.logError(e);
            if (!TextUtils.isEmpty(failedMessage)) {
                showMessage(context, failedMessage);
            }
        }
    }

    /**
     * Opens an e-mail app with the fields filled in. to may hold several addresses separated by
     * ";", or be empty. Without an e-mail app a toast says so.
     */
    public static void sendEmail(Context context, String to, String subject, String body) {
        // A bare mailto: Uri matches e-mail apps only, and the addresses travel in EXTRA_EMAIL
        // instead.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, TextUtils.isEmpty(to) ? new String[0] : to.split(";"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.logError(e);
            // Unlike sendSms, the failure message is fixed and always shown.
            showMessage(context, context.getString(R.string.no_email_client_toast3));
        }
    }
}
