/* Stand-in for Google Maps' CameraUpdate: what a GoogleMap is asked to move its camera with (the stand-in map draws nothing). */
package com.google.android.gms.maps;

/**
 * Carries no target or zoom, unlike the library's.
 */
public final class CameraUpdate {
}
