/* Stand-in for Google Maps' Marker: what the stand-in GoogleMap.addMarker returns (nothing is drawn). */
package com.google.android.gms.maps.model;

/**
 * Has no methods, while the library's Marker offers remove, setPosition and others.
 */
public final class Marker {
}
