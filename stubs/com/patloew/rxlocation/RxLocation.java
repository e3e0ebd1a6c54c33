/* Stand-in for com.patloew.rxlocation's RxLocation (which needs Google Play services location): location() gives a FusedLocation that reads the platform LocationManager; the default timeout, when set, is applied to its observables. */
package com.patloew.rxlocation;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class RxLocation {

    private final Context context;
    private final FusedLocation fusedLocation;
    private Long timeoutTime;
    private TimeUnit timeoutUnit;

    public RxLocation(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.fusedLocation = new FusedLocation(this);
    }

    public void setDefaultTimeout(long time, TimeUnit timeUnit) {
        this.timeoutTime = time;
        this.timeoutUnit = timeUnit;
    }

    /**
     * Only location() is offered; the library's RxLocation also has geocoding(), settings() and
     * activity().
     */
    public FusedLocation location() {
        return fusedLocation;
    }

    Context getContext() {
        return context;
    }

    Long getTimeoutTime() {
        return timeoutTime;
    }

    TimeUnit getTimeoutUnit() {
        return timeoutUnit;
    }
}
