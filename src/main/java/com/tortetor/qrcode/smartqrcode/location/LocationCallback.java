/*
 * Receives the outcome of one location lookup: a location or an error.
 */
package com.tortetor.qrcode.smartqrcode.location;

import android.location.Location;

public interface LocationCallback {
    void onLocation(Location location);

    void onError(Exception error);
}
