/*
 * Scans codes into MainActivity through Host and checks what the details panel's buttons hand to
 * the platform. This covers the intent for each code type, Wi-Fi networks added through
 * WifiManager, permission prompts before contact and calendar inserts, the share and search
 * buttons, and the favourite toggle stored in the database and posted on the EventBus. press is
 * the common path: close any open panel, scan, click, then read the next started intent while
 * skipping permission requests.
 */
package com.tortetor.qrcode.smartqrcode.ui.details;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.tortetor.qrcode.smartqrcode.Host;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.database.DatabaseManager;
import com.tortetor.qrcode.smartqrcode.events.EventMessage;
import com.tortetor.qrcode.smartqrcode.events.EventType;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailsActionsTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = Host.startMain();
    }

    /** Scans the code, presses the panel's button and returns the intent the platform received. */
    private Intent press(String code, int button) throws Exception {
        return press(code, BarcodeFormat.QR_CODE, button);
    }

    private Intent press(String code, BarcodeFormat format, int button) throws Exception {
        // A fresh code needs the scanner running again: close what the last one showed.
        if (activity.findViewById(R.id.fr_qr_details).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.btn_close_qr_details) != null) {
            Host.click(activity, R.id.btn_close_qr_details);
            Host.idleFor(500);
        }
        // The scan goes through Host, and the button is clicked on the panel it shows.
        Host.scan(activity, code, format);
        Host.click(activity, button);
        Intent intent;
        // Robolectric records a permission request as a started activity with the
        // REQUEST_PERMISSIONS action. Draining those leaves the action's own intent, or null when
        // only a request was started.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    @Test
    public void actionButtonPerType() throws Exception {
        Intent url = press("https://example.org/a", R.id.btn_action_qr_entity);
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("https://example.org/a", url.getDataString());

        Intent dial = press("tel:5551234", R.id.btn_action_qr_entity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551234", dial.getDataString());

        Intent sms = press("smsto:5550000:Hi Bob", R.id.btn_action_qr_entity);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5550000", sms.getDataString());
        assertEquals("Hi Bob", sms.getStringExtra("sms_body"));

        Intent mail = press("mailto:ann@example.org?subject=S&body=B", R.id.btn_action_qr_entity);
        // E-mail opens a bare mailto: with the address in an array extra.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"ann@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("S", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent map = press("geo:10.5,20.25", R.id.btn_action_qr_entity);
        // The map intent prints both coordinates with six decimals.
        assertEquals("geo:10.500000,20.250000", map.getDataString());

        // The network in use stays saved beside the new one; an open network gets no key.
        WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        // The network Home is added first and made the current connection, so the saved list
        // starts with it.
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"Home\"";
        WifiInfo current = ShadowWifiInfo.newInstance();
        shadowOf(current).setNetworkId(wifiManager.addNetwork(home));
        shadowOf(wifiManager).setConnectionInfo(current);
        // A network with a key opens the Wi-Fi picker screen.
        Intent wifi = press("WIFI:S:\"Loft Guest\";T:WPA;P:secret12;;", R.id.btn_action_qr_entity);
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", wifi.getAction());
        press("WIFI:S:Cafe;T:nopass;;", R.id.btn_action_qr_entity);
        List<WifiConfiguration> saved = wifiManager.getConfiguredNetworks();
        // Three are saved: the current one, then the WPA network with its key in quotes, then the
        // open one with key management NONE and no key.
        assertEquals(3, saved.size());
        assertEquals("\"Home\"", saved.get(0).SSID);
        assertEquals("\"Loft Guest\"", saved.get(1).SSID);
        assertEquals("\"secret12\"", saved.get(1).preSharedKey);
        assertNull(saved.get(2).preSharedKey);
        assertTrue(saved.get(2).allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));

        Intent product = press("4006381333931", BarcodeFormat.EAN_13, R.id.btn_action_qr_entity);
        // Products open a web search with the number as the query.
        assertEquals("https://www.google.com.vn/search?q=4006381333931", product.getDataString());
    }

    @Test
    public void contactAndEventAskPermissionFirst() throws Exception {
        // Null because the first started activity is the permission request; the insert starts
        // only after the grant.
        assertNull(press("MECARD:N:Doe,John;TEL:5551111;EMAIL:john@example.org;ADR:Hamra St 3;;", R.id.btn_action_qr_entity));
        Host.answerPermissions(activity, true);
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
        assertEquals("John Doe", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("5551111", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("Hamra St 3", contact.getStringExtra(ContactsContract.Intents.Insert.POSTAL));
        // The MECARD had no company, so that extra is absent.
        assertNull(contact.getStringExtra(ContactsContract.Intents.Insert.COMPANY));

        assertNull(press("BEGIN:VEVENT\r\nSUMMARY:Party\r\nDTSTART:20301224T180000Z\r\nLOCATION:Room 4\r\n"
                + "DESCRIPTION:Quarterly\r\nEND:VEVENT",
                R.id.btn_action_qr_entity));
        // A denial starts nothing; clicking again asks again, and the grant starts the calendar
        // insert.
        Host.answerPermissions(activity, false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Host.click(activity, R.id.btn_action_qr_entity);
        Host.answerPermissions(activity, true);
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, event.getData());
        assertEquals("Party", event.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Room 4", event.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        assertEquals("Quarterly", event.getStringExtra(CalendarContract.Events.DESCRIPTION));
    }

    @Test
    public void shareTextButtonsAndProductSearch() throws Exception {
        Intent share = press("Hello world", R.id.btn_share_qr_details);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Hello world", share.getStringExtra(Intent.EXTRA_TEXT));
        // These buttons are pressed on the panel still open from the press above, and both pass
        // the scanned text on.
        Host.click(activity, R.id.btn_action_qr_email);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Hello world", mail.getStringExtra(Intent.EXTRA_TEXT));
        Host.click(activity, R.id.btn_action_qr_sms);
        assertEquals("Hello world", shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body"));

        Intent search = press("4006381333931", BarcodeFormat.EAN_13, R.id.btn_search_product);
        assertEquals("https://www.google.com.vn/search?q=4006381333931", search.getDataString());
    }

    /**
     * Collects the favourite events posted while this test is registered.
     */
    private final List<EventMessage> favourites = new ArrayList<>();

    @Subscribe
    public void onMessageEvent(EventMessage event) {
        if (event.getType() == EventType.QR_CODE_FAVOURITE) favourites.add(event);
    }

    @Test
    public void favouriteOnAndOff() throws Exception {
        // Unregistering in finally keeps this object off the default bus, a process-wide
        // singleton, even when an assertion fails.
        EventBus.getDefault().register(this);
        try {
            favourite();
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    private void favourite() throws Exception {
        Host.scan(activity, "Some text");
        // The scanned entity is read back from the repository to get the id the panel toggles.
        Long id = DatabaseManager.getInstance().getRepository().listEntitiesByCreated().get(0).getId();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_qr_details_no_favorite).getVisibility());

        // Each click flips the stored flag and swaps which of the two icons is visible.
        Host.click(activity, R.id.btn_qr_details_favorite);
        assertTrue(DatabaseManager.getInstance().getRepository().loadEntity(id).getFavorite());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_qr_details_favorite).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_qr_details_no_favorite).getVisibility());

        Host.click(activity, R.id.btn_qr_details_favorite);
        assertFalse(DatabaseManager.getInstance().getRepository().loadEntity(id).getFavorite());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_qr_details_no_favorite).getVisibility());
        // Both clicks posted a QR_CODE_FAVOURITE event carrying the entity's id.
        assertEquals(2, favourites.size());
        assertEquals(id, favourites.get(0).getEntityId());
    }
}
