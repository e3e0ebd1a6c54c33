/*
 * Smoke test of a cold start through Host.startMain. The launch chain must end on MainActivity
 * showing five bottom tabs with the scan tab selected. The language check relies on startMain
 * wiping the Paper store, so it reads the automatic default rather than a value left behind by
 * another test.
 */
package com.tortetor.qrcode.smartqrcode;

import static org.junit.Assert.*;

import android.app.Activity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tortetor.qrcode.smartqrcode.database.DatabaseManager;
import com.tortetor.qrcode.smartqrcode.settings.AppSettings;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherLeadsToMainActivityWithFiveTabs() throws Exception {
        Activity activity = Host.startMain();
        assertTrue(activity instanceof MainActivity);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals(5, navigation.getMenu().size());
        assertEquals(R.id.navigation_scan, navigation.getSelectedItemId());
        // BaseApplication ran: the database and the Paper store behind AppSettings are ready.
        assertNotNull(DatabaseManager.getInstance().getRepository().listEntitiesByCreated());
        assertEquals(activity.getString(R.string.auto), AppSettings.getSelectedLanguage());
    }
}
