/*
 * Static helpers that route every message to android.util.Log at info, error or debug level.
 * Messages pass through String.valueOf, so a null message prints as "null" instead of throwing.
 * The Throwable forms of log and logError also hand the throwable to Log, so its stack trace
 * follows the message.
 */
package com.tortetor.qrcode.smartqrcode.util;

import android.os.Bundle;
import android.util.Log;

/**
 * Thin wrapper over android.util.Log. Every message goes out under the one app tag, except the
 * varargs debug form, whose first argument is the tag.
 */
public class Logger {

    private static final String TAG = "SmartQRCode";

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(Throwable throwable) {
        Log.i(TAG, String.valueOf(throwable), throwable);
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    /**
     * Unlike logError(Throwable), the whole stack trace built by Log.getStackTraceString is the
     * message itself, and no throwable is passed separately.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /**
     * The first value is the tag and the rest are joined with ", ", e.g. ("Ads", "onAdLoaded", 2)
     * logs "onAdLoaded, 2" under "Ads".
     */
    public static void debug(Object... values) {
        // With no values there is no tag, so nothing is logged. A single value logs an empty
        // message under that value as the tag.
        if (values == null || values.length == 0) {
            return;
        }
        StringBuilder message = new StringBuilder();
        // The loop starts at 1 because index 0 is the tag, and the separator goes before every
        // value after the first.
        for (int i = 1; i < values.length; i++) {
            if (i > 1) {
                message.append(", ");
            }
            message.append(values[i]);
        }
        Log.d(String.valueOf(values[0]), message.toString());
    }

    /**
     * Logs each key and value of the bundle; a null bundle logs "null".
     */
    public static void debug(Bundle bundle) {
        if (bundle == null) {
            Log.d(TAG, "null");
            return;
        }
        for (String key : bundle.keySet()) {
            // This writes one log line per key, and string concatenation prints a null value as
            // "null".
            Log.d(TAG, key + " = " + bundle.get(key));
        }
    }
}
