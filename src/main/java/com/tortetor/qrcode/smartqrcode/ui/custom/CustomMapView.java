/*
 * Extends the map view so that every touch it receives first asks its parent to stop intercepting,
 * then is handled as usual; the map thus keeps the whole gesture.
 */
package com.tortetor.qrcode.smartqrcode.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.MapView;

/**
 * A MapView that keeps its touches: the scroll view around the location form would otherwise
 * take vertical drags and the map could not be panned.
 */
public class CustomMapView extends MapView {

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Parents clear this request at the start of each gesture, so it is made for every event.
        getParent().requestDisallowInterceptTouchEvent(true);
        // The event itself is still dispatched normally, so taps and drags reach the map.
        return super.dispatchTouchEvent(ev);
    }
}
