/*
 * Each method reads a page address from the string resources with the given context and hands both
 * to AppHelper.openUrl, which does the opening.
 */
package com.tortetor.qrcode.smartqrcode.util;

import android.content.Context;

import com.tortetor.qrcode.smartqrcode.R;

/**
 * Opens the app's web pages in the browser.
 */
public class LinkHelper {

    public static void openHomePage(Context context) {
        AppHelper.openUrl(context, context.getString(R.string.url_home_page));
    }

    public static void openPrivacyPolicy(Context context) {
        AppHelper.openUrl(context, context.getString(R.string.url_privacy_policy));
    }
}
