/* Stand-in for Google Maps' BitmapDescriptorFactory: makes BitmapDescriptors that only remember their drawable resource id. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
