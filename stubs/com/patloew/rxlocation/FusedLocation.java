/* Stand-in for com.patloew.rxlocation's FusedLocation: updates(LocationRequest) reads the platform LocationManager for real. It emits the newest last known location of the enabled providers (gps, network) if there is one, then every update those providers deliver (requested on the main Looper at the request's interval, removed on dispose); with no provider enabled it errors. */
package com.patloew.rxlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

import java.util.ArrayList;
import java.util.List;

public class FusedLocation {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final RxLocation rxLocation;

    FusedLocation(RxLocation rxLocation) {
        this.rxLocation = rxLocation;
    }

    public Observable<Location> updates(final LocationRequest locationRequest) {
        Observable<Location> updates = Observable.create(new ObservableOnSubscribe<Location>() {
            @Override
            public void subscribe(final ObservableEmitter<Location> emitter) {
                final LocationManager locationManager = (LocationManager)
                        rxLocation.getContext().getSystemService(Context.LOCATION_SERVICE);
                final List<String> enabled = new ArrayList<>();
                if (locationManager != null) {
                    for (String provider : PROVIDERS) {
                        if (locationManager.isProviderEnabled(provider)) {
                            enabled.add(provider);
                        }
                    }
                }
                if (enabled.isEmpty()) {
                    emitter.onError(new IllegalStateException("No location provider is enabled"));
                    return;
                }

                // The newest cached fix goes out first, chosen by fix time: with gps at 5000 ms
                // and network at 7000 ms, the network fix is emitted, and on equal times gps wins
                // because the test is strict. The library's updates emit no cached fix.
                Location lastKnown = null;
                for (String provider : enabled) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                        lastKnown = location;
                    }
                }
                if (lastKnown != null) {
                    emitter.onNext(lastKnown);
                }

                final LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        emitter.onNext(location);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        locationManager.removeUpdates(listener);
                    }
                });
                // Each enabled provider reports on its own at the request's interval with no
                // minimum distance, so gps and network fixes arrive interleaved, where the library
                // delivers one fused stream.
                for (String provider : enabled) {
                    locationManager.requestLocationUpdates(provider, locationRequest.getInterval(), 0f,
                            listener, Looper.getMainLooper());
                }
                // A dispose that came while the updates were being requested found nothing to remove.
                if (emitter.isDisposed()) {
                    locationManager.removeUpdates(listener);
                }
            }
        });
        Long timeoutTime = rxLocation.getTimeoutTime();
        if (timeoutTime != null) {
            updates = updates.timeout(timeoutTime, rxLocation.getTimeoutUnit());
        }
        return updates;
    }
}
