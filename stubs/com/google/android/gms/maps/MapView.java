/* Stand-in for Google Maps' MapView: a FrameLayout that draws no map. getMapAsync delivers its one GoogleMap posted on the main Looper, and a tap (ACTION_UP of a touch) becomes a LatLng by a plain equirectangular projection of the view's own area (left edge -180, right +180 longitude, top +90, bottom -90 latitude), handed to the map's OnMapClickListener. */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

public class MapView extends FrameLayout {

    private final GoogleMap googleMap = new GoogleMap();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(googleMap);
            }
        });
    }

    /**
     * These lifecycle calls do nothing here, while the library's MapView needs each one forwarded
     * to run its map; onStart, onPause, onStop and onSaveInstanceState are not offered at all.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The whole gesture is taken, so its ACTION_UP arrives here.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int width = getWidth();
            int height = getHeight();
            if (width > 0 && height > 0) {
                // A finger lifted outside the view counts as its nearest edge.
                float x = Math.max(0f, Math.min(event.getX(), width));
                float y = Math.max(0f, Math.min(event.getY(), height));
                double longitude = -180.0 + 360.0 * x / width;
                double latitude = 90.0 - 180.0 * y / height;
                googleMap.dispatchMapClick(new LatLng(latitude, longitude));
            }
        }
        // Every touch is consumed, so views beneath get none, and the map neither pans nor zooms
        // as the library's does.
        return true;
    }
}
