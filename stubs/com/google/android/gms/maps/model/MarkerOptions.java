/* Stand-in for Google Maps' MarkerOptions: the builder GoogleMap.addMarker takes (the stand-in map draws nothing). */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    /**
     * Both setters drop their argument, unlike the library's, which keep it.
     */
    public MarkerOptions position(LatLng latLng) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor iconDescriptor) {
        return this;
    }
}
