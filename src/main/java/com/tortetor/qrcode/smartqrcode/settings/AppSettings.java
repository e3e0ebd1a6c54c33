/*
 * Stores app settings as static reads and writes on Paper's default book, with each getter
 * returning its default when the key was never written. setSortByTime also posts SORT_TYPE_CHANGED
 * after writing, so subscribers can re-read the order.
 */
package com.tortetor.qrcode.smartqrcode.settings;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.events.EventMessage;
import com.tortetor.qrcode.smartqrcode.events.EventType;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;

import io.paperdb.Paper;

public class AppSettings implements SettingsApi {

    /**
     * These strings are the storage keys, and changing one loses the value saved under the old
     * key; some begin with the package name joined to the key without a separator.
     */
    private static final String IS_APP_PURCHASED = "com.tortetor.qrcode.smartqrcodeIS_APP_PURCHASED";
    private static final String KEY_SELECTED_LANGUAGE = "com.tortetor.qrcode.smartqrcodeKEY_SELECTED_LANGUAGE";
    private static final String LAST_GPS_LOCATION = "last_gps_location";
    private static final String FIRST_INSTALL_APPS = "FIRST_INSTALL_APPS";
    private static final String SCREEN_HEIGHT = "SCREEN_HEIGHT";
    private static final String SCREEN_WIDTH = "SCREEN_WIDTH";
    private static final String DISPLAY_NOTIFICATION_ICON = "com.tortetor.qrcode.smartqrcode.DISPLAY_NOTIFICATION_ICON";
    private static final String SORT_BY_TIME = "SORT_BY_TIME";

    public static boolean isAppPurchased() {
        return Paper.book().read(IS_APP_PURCHASED, false);
    }

    public static void setScreenHeight(int screenHeight) {
        Paper.book().write(SCREEN_HEIGHT, screenHeight);
    }

    public static boolean isDisplayNotificationIcon() {
        return Paper.book().read(DISPLAY_NOTIFICATION_ICON, false);
    }

    public static boolean isSortByTime() {
        // Defaults to true, unlike isAppPurchased and isDisplayNotificationIcon, which default to
        // false.
        return Paper.book().read(SORT_BY_TIME, true);
    }

    public static String getLastGpsLocation() {
        return Paper.book().read(LAST_GPS_LOCATION, "");
    }

    public static int getScreenWidth() {
        // Returns 0 until setScreenWidth has been called.
        return Paper.book().read(SCREEN_WIDTH, 0);
    }

    public static String getSelectedLanguage() {
        // The default is the R.string.auto resource, looked up through AppHelper on each call.
        return Paper.book().read(KEY_SELECTED_LANGUAGE, AppHelper.getString(R.string.auto));
    }

    public static void setLastGpsLocation(String gpsLocation) {
        Paper.book().write(LAST_GPS_LOCATION, gpsLocation);
    }

    public static void setScreenWidth(int screenWidth) {
        Paper.book().write(SCREEN_WIDTH, screenWidth);
    }

    public static void setFirstInstallApps(boolean installApps) {
        Paper.book().write(FIRST_INSTALL_APPS, installApps);
    }

    public static void setDisplayNotificationIcon(boolean displayIcon) {
        Paper.book().write(DISPLAY_NOTIFICATION_ICON, displayIcon);
    }

    public static void setSortByTime(boolean sortByTime) {
        Paper.book().write(SORT_BY_TIME, sortByTime);
        // Posted after the write, so subscribers that call isSortByTime get the new value.
        EventMessage.post(EventType.SORT_TYPE_CHANGED);
    }

    public static void setSelectedLanguage(String language) {
        Paper.book().write(KEY_SELECTED_LANGUAGE, language);
    }

}
