/* Stand-in for Google Play services location's LocationRequest: holds the priority and update interval the stand-in RxLocation reads. */
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority = 102; // PRIORITY_BALANCED_POWER_ACCURACY, the real default
    private long interval = 3600000L; // one hour, the real default

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
