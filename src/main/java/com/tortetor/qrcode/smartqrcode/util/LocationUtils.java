/*
 * Static checks run before location or storage work: whether a location provider is on, whether a
 * context can still host UI, and whether the storage write permission is held. None of them keeps
 * state. The permission check is asynchronous. A false return means the prompt has only been sent,
 * so the caller must wait for onRequestPermissionsResult with REQUEST_STORAGE_PERMISSION before
 * trying the write again.
 */
package com.tortetor.qrcode.smartqrcode.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks on location services, on the host activity and on the storage permission.
 */
public class LocationUtils {

    /**
     * Request code of the storage permission request; the activity's onRequestPermissionsResult
     * handles it.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1003;

    /**
     * True when either the GPS or the network provider is on.
     */
    public static boolean isLocationEnabled(Context context) {
        // getSystemService can return null, and the next line treats that as location being off
        // rather than throwing.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * True while context can still take fragments and dialogs: an activity that is neither
     * finishing nor destroyed, or any other non-null context.
     */
    public static boolean isAvailable(Context context) {
        // A null context fails instanceof, so it reaches the last line and yields false.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /**
     * True when writing to external storage is granted. Otherwise it asks for it (context must be
     * an activity) and returns false; the answer arrives with REQUEST_STORAGE_PERMISSION.
     */
    public static boolean checkStoragePermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The cast throws ClassCastException when context is not an Activity, such as the
        // Application, so only activities may call this while the permission is missing.
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        return false;
    }
}
