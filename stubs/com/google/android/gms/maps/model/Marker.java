/* Stand-in for Google Maps' Marker: a marker kept by the stand-in GoogleMap, holding the position and icon it was added with (nothing is drawn). */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;

    /** Made by the stand-in GoogleMap.addMarker from the options it was given. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }
}
