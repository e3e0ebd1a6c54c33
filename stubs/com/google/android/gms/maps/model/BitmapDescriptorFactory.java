/* Stand-in for Google Maps' BitmapDescriptorFactory: makes the BitmapDescriptors markers are given. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * The resource id is dropped and no image is loaded.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
