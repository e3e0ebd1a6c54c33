/* Stand-in for Google Maps' BitmapDescriptor: the image a marker would be drawn with (the stand-in map draws nothing). */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
