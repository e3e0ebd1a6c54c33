/*
 * Both methods read straight from AppSettings and pass no context on, so the value is the same for
 * any context given.
 */
package com.tortetor.qrcode.smartqrcode.util;

import android.content.Context;

import com.tortetor.qrcode.smartqrcode.settings.AppSettings;

/**
 * Start-up values for AppSettings. They are the values already stored, so copying them back at
 * start keeps every earlier choice.
 */
public class SettingsUtils {

    public static String getSelectedLanguage(Context context) {
        return AppSettings.getSelectedLanguage();
    }

    public static String getLastGpsLocation(Context context) {
        return AppSettings.getLastGpsLocation();
    }
}
