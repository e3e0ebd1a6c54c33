/*
 * Drives LocationFetcher through three stages: a fix from the GPS provider, reuse of the fix saved
 * in AppSettings once every provider is off, and the error when nothing is saved. The test class
 * is the LocationCallback itself, collecting fixes and errors in lists so answers can be counted.
 * The stages must run in this order, because each later one depends on the cached fix the earlier
 * one left.
 */
package com.tortetor.qrcode.smartqrcode.location;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tortetor.qrcode.smartqrcode.Host;
import com.tortetor.qrcode.smartqrcode.settings.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationFetcherTest implements LocationCallback {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Location> fixes = new ArrayList<>();
    private final List<Exception> errors = new ArrayList<>();

    @Override public void onLocation(Location location) { fixes.add(location); }
    @Override public void onError(Exception ex) { errors.add(ex); }

    /**
     * Polls until at least the given number of answers has arrived, sleeping 50 ms and calling
     * Host.idle each round. It gives up after 100 rounds, about 5 s, and returns quietly, leaving
     * the assertions to fail.
     */
    private void waitForAnswer(int answers) throws InterruptedException {
        for (int i = 0; i < 100 && fixes.size() + errors.size() < answers; i++) {
            Thread.sleep(50);
            Host.idle();
        }
    }

    @Test
    public void fixIsDeliveredCachedAndReusedWhenLocationIsOff() throws Exception {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(10.25);
        fix.setLongitude(-3.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);

        LocationFetcher fetcher = new LocationFetcher(this);
        fetcher.detectLocation(context);
        // A second call while the first runs is ignored.
        fetcher.detectLocation(context);
        // The extra 200 ms wait means a second answer, had the repeated call sent one, would be
        // counted before exactly one fix is asserted.
        waitForAnswer(1);
        Thread.sleep(200);
        Host.idle();
        assertEquals(1, fixes.size());
        assertEquals(10.25, fixes.get(0).getLatitude(), 0);
        // The fix is also stored as text in AppSettings, which the provider-off stage below reads
        // back.
        assertTrue(AppSettings.getLastGpsLocation().contains("10.25"));

        // Location off: the cached fix, at once.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        fetcher.detectLocation(context);
        // No wait precedes this check, so the cached fix reaches onLocation during detectLocation
        // itself.
        assertEquals(2, fixes.size());
        assertEquals(-3.5, fixes.get(1).getLongitude(), 0);

        // Nothing cached: the error.
        AppSettings.setLastGpsLocation("");
        fetcher.detectLocation(context);
        // With the saved text cleared and no provider on, the answer is an error rather than a
        // fix.
        assertEquals(1, errors.size());
    }
}
