/* Stand-in for Google Maps' MapsInitializer: there is nothing to initialise, so it reports success (0, ConnectionResult.SUCCESS). */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * This call never fails, while the library's can report that Google Play services is missing.
     */
    public static synchronized int initialize(Context context) {
        return 0;
    }
}
