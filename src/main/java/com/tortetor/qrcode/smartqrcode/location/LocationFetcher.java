/*
 * Obtains a single device location and reports it through a LocationCallback. When location
 * services and GPS are both on, detectLocation subscribes to high-accuracy RxLocation updates,
 * takes the first non-null fix, stores its coordinates in AppSettings as JSON and stops. Otherwise
 * it answers from that stored JSON. A running flag blocks overlapping requests, and a 15-second
 * Handler task cancels a request that has not finished; live results are observed on the main
 * thread.
 */
package com.tortetor.qrcode.smartqrcode.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.RxLocation;
import com.tortetor.qrcode.smartqrcode.settings.AppSettings;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.LocationUtils;
import com.tortetor.qrcode.smartqrcode.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationFetcher {
    private Disposable disposable;
    private LocationCallback callback;
    private Handler handler;
    /**
     * Volatile because the subscriber and the timeout task write it and detectLocation reads it.
     */
    private volatile boolean running = false;

    public LocationFetcher(LocationCallback callback) {
        this.callback = callback;
        // A no-argument Handler binds to the current thread's Looper, so the fetcher must be
        // created on a thread that has one.
        handler = new Handler();
    }

    private void startTimeout() {
        if (handler == null) {
            handler = new Handler();
        }
        Logger.log("Start timeout");
        // Removing first means repeated starts leave one pending timeout, not several.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 15000);
    }

    // Cancels a pending location request that did not deliver in time.
    private Runnable timeoutTask = () -> {
        Logger.log("End timeout");
        Logger.log("Disposable: " + disposable.isDisposed());
        // Does nothing once a result or an error has already cleared running.
        if (running && disposable != null) {
            disposable.dispose();
            running = false;
            if (callback != null) {
                callback.onError(new NullPointerException(""));
            }
        }
    };

    public void detectLocation(Context context) {
        // A second call while a request is pending is ignored, and that caller gets no callback.
        if (running) {
            return;
        }
        Logger.log("");
        if (LocationUtils.isLocationEnabled(context) && AppHelper.isGpsEnabled(context)) {

            startTimeout();

            running = true;
            RxLocation locationProvider = new RxLocation(context);
            locationProvider.setDefaultTimeout(15, TimeUnit.SECONDS);

            LocationRequest request = LocationRequest.create();
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // The request asks for updates every 5 seconds, but the subscriber disposes after the
            // first emission, so only one fix is used.
            request.setInterval(5000);

            // Drops any subscription left over from an earlier request before starting a new one.
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }

            disposable = locationProvider.location().updates(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(location -> {
                                if (location != null) {
                                    // Done, so the next call may ask again.
                                    running = false;
                                    cacheLocation(context, location);
                                    if (callback != null) {
                                        callback.onLocation(location);
                                    }
                                } else {
                                    running = false;
                                    if (callback != null) {
                                        callback.onError(new NullPointerException("Detect location failed"));
                                    }
                                }
                                // Disposing after the first emission ends the update stream, and
                                // removing the timeout stops it from firing later.
                                disposable.dispose();
                                handler.removeCallbacks(timeoutTask);
                            }
                            , (error) -> {
                                disposable.dispose();
                                running = false;
                                if (callback != null) {
                                    callback.onError(new IllegalStateException(error.getMessage()));
                                }
                            });
        } else {
            // With location or GPS off, the last cached fix, if any, is returned at once on the
            // calling thread.
            Location loc = loadCachedLocation(context);
            if (loc != null) {
                if (callback != null) {
                    callback.onLocation(loc);
                }
            } else {
                if (callback != null) {
                    callback.onError(new NullPointerException("Detect location failed"));
                }
            }
        }
    }

    private Location loadCachedLocation(Context context) {
        String json = AppSettings.getLastGpsLocation();
        // Returns null when nothing is stored, or when the JSON lacks either key or holds a
        // non-number there, since getDouble then throws JSONException.
        if (!json.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                double lat = jsonObject.getDouble("LATITUDE");
                double lon = jsonObject.getDouble("LONGITUDE");
                Location location = new Location("");
                location.setLatitude(lat);
                location.setLongitude(lon);
                return location;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void cacheLocation(Context context, Location location) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("LATITUDE", location.getLatitude());
            jsonObject.put("LONGITUDE", location.getLongitude());
            // Only latitude and longitude are stored, matching what loadCachedLocation reads back.
            AppSettings.setLastGpsLocation(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
