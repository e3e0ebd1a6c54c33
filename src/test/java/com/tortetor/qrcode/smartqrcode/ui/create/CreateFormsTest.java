/*
 * Drives the create tab of MainActivity as a user would: open a kind from the create list, type
 * into the form, tap save and read the QREncode passed to the next started activity. Each test
 * starts a fresh MainActivity through Host and switches to the create tab. Forms live in the
 * create-list fragment's own fragment manager, with the type list in container_create and each
 * form pushed on its back stack. Further tests cover the event date dialogs, the location form's
 * detected fix and map tap, and imports answered by a fake contacts provider and by picker and
 * permission results.
 */
package com.tortetor.qrcode.smartqrcode.ui.create;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetor.qrcode.smartqrcode.Host;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.ui.create.list.ListCreateFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.text.TextFragment;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CreateFormsTest {
    /**
     * Replaced after recreate, so the helpers always read the current instance.
     */
    private MainActivity activity;

    @Before
    public void openCreateTab() throws Exception {
        activity = Host.startMain();
        Host.tab(activity, R.id.navigation_create);
    }

    /**
     * Forms are placed through this fragment manager, so back stack counts and the shown fragment
     * are read here and not from the activity's own manager.
     */
    private FragmentManager createPage() {
        return activity.getCreateListFragment().getSupportFragmentManager();
    }

    private Fragment shown() {
        return createPage().findFragmentById(R.id.container_create);
    }

    /** Taps the kind in the create list. */
    private void open(int label) {
        // Each row is scrolled to and laid out in a fixed 480 by 800 box before its view holder is
        // read, because only bound rows have one. Rows are matched by title text against the label
        // string.
        RecyclerView list = activity.findViewById(R.id.rv_create_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tv_title_item_create)).getText().toString().equals(activity.getString(label))) {
                row.findViewById(R.id.view_group_item_create).performClick();
                Host.idle();
                return;
            }
        }
        // Reached only when no row's title matched; the failure names the missing label.
        fail("no kind " + activity.getString(label));
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private CharSequence error(int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    /** Taps save; returns the code handed to the generated-code screen, or null when none opened. */
    private QREncode save() {
        // getNextStartedActivity removes the intent from the queue, so each save sees only what
        // that save started.
        Host.click(activity, R.id.iv_save_qr_code);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : (QREncode) next.getSerializableExtra("QR_ENCODE");
    }

    @Test
    public void typeListOpensFormsAndBackReturns() {
        RecyclerView list = activity.findViewById(R.id.rv_create_list);
        // Nine kinds are listed. The tests open nine distinct labels (text, URL, telephone,
        // message, e-mail, contact, Wi-Fi, event and location), so these are the full list.
        assertEquals(9, list.getAdapter().getItemCount());
        open(R.string.lbl_text);
        assertTrue(shown() instanceof TextFragment);
        // Opening a form pushes one back stack entry. Both the back view and the system back pop
        // it, returning to the list with an empty stack.
        assertEquals(1, createPage().getBackStackEntryCount());
        Host.click(activity, R.id.view_back_create);
        assertTrue(shown() instanceof ListCreateFragment);
        open(R.string.lbl_url);
        activity.onBackPressed();
        Host.idle();
        assertTrue(shown() instanceof ListCreateFragment);
        assertEquals(0, createPage().getBackStackEntryCount());

        // The screen made anew (e.g. on rotation) keeps one type list, not a second on top.
        Host.controller.recreate();
        activity = (MainActivity) Host.controller.get();
        Host.tab(activity, R.id.navigation_create);
        assertEquals(1, createPage().getFragments().size());
    }

    @Test
    public void formsCheckTheirFieldsAndBuildCodes() {
        open(R.string.lbl_text);
        // With the field empty, save starts nothing, and the message is set as the field's own
        // error.
        assertNull(save());
        assertEquals(activity.getString(R.string.error_input_text), error(R.id.et_input_text));
        type(R.id.et_input_text, "Hello");
        // The character counter follows the text as it changes, reading 195 after the five letters
        // of Hello.
        assertEquals("195", ((TextView) activity.findViewById(R.id.tv_number_text)).getText().toString());
        QREncode text = save();
        assertEquals("Hello", text.content);
        assertEquals("QR_TEXT", text.type);
        // The form went back to the list.
        assertTrue(shown() instanceof ListCreateFragment);

        open(R.string.lbl_url);
        type(R.id.et_input_url, "not a url");
        assertNull(save());
        assertEquals(activity.getString(R.string.error_input_url), error(R.id.et_input_url));
        type(R.id.et_input_url, "example.org");
        assertEquals("http://example.org", save().content);

        open(R.string.lbl_telephone);
        // Letters alone are refused as a phone number.
        type(R.id.et_phone_number, "abcdefg");
        assertNull(save());
        assertEquals(activity.getString(R.string.error_input_phone), error(R.id.et_phone_number));
        type(R.id.et_phone_number, "5551234");
        assertEquals("tel:5551234", save().content);

        open(R.string.lbl_message);
        type(R.id.et_input_phone_message, "5551234");
        // A number without a body is refused, and the error goes on the body field.
        assertNull(save());
        assertNotNull(error(R.id.et_type_message));
        type(R.id.et_type_message, "Hi");
        assertEquals("smsto:5551234:Hi", save().content);

        open(R.string.lbl_email);
        type(R.id.et_to_email, "ann@");
        assertNull(save());
        assertEquals(activity.getString(R.string.error_validate_email), error(R.id.et_to_email));
        type(R.id.et_to_email, "ann@example.org");
        type(R.id.et_subject_email, "S");
        type(R.id.et_input_message_email, "B");
        // The built MATMSG ends in a single semicolon, unlike the double one the parser test
        // reads.
        assertEquals("MATMSG:TO:ann@example.org;SUB:S;BODY:B;", save().content);

        open(R.string.lbl_contact);
        assertNull(save());
        assertEquals(activity.getString(R.string.error_input_first_name), error(R.id.et_first_name_contact));
        type(R.id.et_first_name_contact, "Ann");
        type(R.id.et_address_contact, "Main St");
        type(R.id.et_phone_contact, "5551234");
        type(R.id.et_email_contact, "ann@example.org");
        // Only the first name was typed, so N: keeps the comma with nothing after it.
        assertEquals("MECARD:N:Ann,;TEL:5551234;EMAIL:ann@example.org;ADR:Main St;", save().content);

        open(R.string.lbl_wifi);
        type(R.id.et_password_wifi, "secret1");
        assertNull(save());
        assertEquals(activity.getString(R.string.error_input_ssid), error(R.id.et_ssid_wifi));
        type(R.id.et_ssid_wifi, "Home");
        QREncode wifi = save();
        // Encryption defaults to WPA, and the SSID is written between quotes.
        assertEquals("WIFI:S:\"Home\";T:WPA;P:secret1;;", wifi.content);
        assertEquals("QR_WIFI", wifi.type);
    }

    /** Opens the begin or end dialog, moves its date by days from today and taps OK. */
    private void pickDate(int field, int days) {
        // Each click opens a new dialog, and the latest one is the one operated. With days of 0
        // the dialog's own date is kept.
        Host.click(activity, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (days != 0) {
            // The target date is the current date plus the given days, with Calendar rolling month
            // and year over as needed.
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, days);
            ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(
                    day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        }
        dialog.findViewById(R.id.tv_ok_picker).performClick();
        Host.idle();
    }

    @Test
    public void eventTimesAreChosenAndChecked() {
        open(R.string.lbl_event);
        type(R.id.et_title_event, "Party");
        type(R.id.et_location_event, "Hall");
        type(R.id.et_description_event, "Fun");
        assertNull(save());
        // Saving without times is refused with a toast instead of a field error.
        assertEquals(activity.getString(R.string.lbl_validate_begin_time), ShadowToast.getTextOfLatestToast());

        pickDate(R.id.tv_begin_time, 0);
        // A begin on the current date counts as in the past, and the begin field stays empty.
        assertEquals(activity.getString(R.string.msg_alert_time_in_the_past), ShadowToast.getTextOfLatestToast());
        assertTrue(((TextView) activity.findViewById(R.id.tv_begin_time)).getText().toString().isEmpty());
        pickDate(R.id.tv_begin_time, 2);
        assertFalse(((TextView) activity.findViewById(R.id.tv_begin_time)).getText().toString().isEmpty());
        // An end one day out falls before the two-day begin and is refused; three days out is
        // accepted.
        pickDate(R.id.tv_end_time, 1);
        assertEquals(activity.getString(R.string.msg_alert_end_time_less_than_start_time), ShadowToast.getTextOfLatestToast());
        pickDate(R.id.tv_end_time, 3);
        QREncode event = save();
        assertEquals("QR_EVENT", event.type);
        // Only the opening is fixed, since the date text depends on the day the test runs.
        assertTrue(event.content.startsWith("BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:"));
    }

    @Test
    public void locationFromMapTapAndDetectedFix() throws Exception {
        // Location is on, granted, and the platform knows a fix.
        LocationManager locationManager = (LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(21.5);
        fix.setLongitude(105.75);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        // Permissions are granted on the application before the form opens, so its detection can
        // proceed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        open(R.string.lbl_location);
        TextView latitude = activity.findViewById(R.id.et_latitude_location);
        // The form fills the fields from the detected fix after it opens. This waits up to 100
        // rounds of 50 ms for the latitude to appear.
        for (int i = 0; i < 100 && latitude.getText().length() == 0; i++) {
            Thread.sleep(50);
            Host.idle();
        }
        assertEquals("21.5", latitude.getText().toString());
        assertEquals("105.75", ((TextView) activity.findViewById(R.id.et_longitude_location)).getText().toString());

        // A tap three quarters across and a quarter down the map is 90 E, 45 N.
        View map = activity.findViewById(R.id.map_view_location);
        // Laid out here so the touch coordinates have a known size to be measured against.
        map.layout(0, 0, 400, 200);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 50, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 50, 0));
        assertEquals("45.0", latitude.getText().toString());
        assertEquals("90.0", ((TextView) activity.findViewById(R.id.et_longitude_location)).getText().toString());
        // Coordinates alone are not enough; the query field is required.
        assertNull(save());
        assertEquals(activity.getString(R.string.error_input_query), error(R.id.et_query_location));
        type(R.id.et_query_location, "Cafe");
        assertEquals("geo:45.0,90.0?q=Cafe", save().content);
    }

    /** The contacts provider the pickers answer from. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers every query with at most one row shaped by the requested projection. data1 holds
         * the phone, the e-mail or the postal value, depending on whether the URI path names
         * emails or postals. _id is 301, contact_id 17, and every other column gets the name.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            boolean emails = uri.getPath().contains("emails"), postals = uri.getPath().contains("postals");
            // Only contact 17, whose phone row is 301, has an e-mail and an address.
            if ((emails || postals) && !"17".equals(a[0])) return cursor;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "data1": row[i] = emails ? "ann@example.org" : postals ? "Hamra St 3" : "5550101"; break;
                    case "_id": row[i] = "301"; break;
                    case "contact_id": row[i] = "17"; break;
                    // Every other requested column reads Ann Lee.
                    default: row[i] = "Ann Lee";
                }
            }
            cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Answers the picker the form started with the given result data. */
    private void answerPicker(Intent data) {
        // Takes the last activity started for a result and delivers RESULT_OK with the data, as if
        // the picker had returned it.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data);
        Host.idle();
    }

    @Test
    public void importsFillTheForms() throws Exception {
        // Registers Contacts under the contacts authority so the forms' queries reach it; the
        // picked data URI ends in 301, the phone row's id.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Intent picked = new Intent().setData(Uri.parse("content://com.android.contacts/data/301"));

        open(R.string.lbl_telephone);
        Host.click(activity, R.id.fr_import_phone);
        answerPicker(picked);
        assertEquals("5550101", ((TextView) activity.findViewById(R.id.et_phone_number)).getText().toString());
        // Back to the list before the next kind is opened.
        Host.click(activity, R.id.view_back_create);

        open(R.string.lbl_message);
        Host.click(activity, R.id.iv_row_add_message);
        answerPicker(picked);
        assertEquals("5550101", ((TextView) activity.findViewById(R.id.et_input_phone_message)).getText().toString());
        Host.click(activity, R.id.view_back_create);

        open(R.string.lbl_email);
        Host.click(activity, R.id.iv_add_email);
        // The e-mail picker answers with an account-name extra instead of a data URI.
        answerPicker(new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@example.org"));
        assertEquals("me@example.org", ((TextView) activity.findViewById(R.id.et_to_email)).getText().toString());
        Host.click(activity, R.id.view_back_create);

        // The contact import asks first; a denial says so. The prompt and the picker pause the screen.
        open(R.string.lbl_contact);
        Host.click(activity, R.id.fr_import_from_contact);
        Host.controller.pause();
        Host.answerPermissions(activity, false);
        Host.controller.resume();
        assertEquals(activity.getString(R.string.lbl_alert_read_contact_permission_denied), ShadowToast.getTextOfLatestToast());
        Host.click(activity, R.id.fr_import_from_contact);
        Host.controller.pause();
        // The grant and the picker result both arrive while the screen is paused, and only then
        // does it resume.
        Host.answerPermissions(activity, true);
        answerPicker(picked);
        Host.controller.resume();
        Host.idle();
        assertEquals("Ann Lee", ((TextView) activity.findViewById(R.id.et_first_name_contact)).getText().toString());
        assertEquals("5550101", ((TextView) activity.findViewById(R.id.et_phone_contact)).getText().toString());
        assertEquals("ann@example.org", ((TextView) activity.findViewById(R.id.et_email_contact)).getText().toString());
        // After the pauses the form still builds its code.
        assertEquals("MECARD:N:Ann Lee,;TEL:5550101;EMAIL:ann@example.org;ADR:Hamra St 3;", save().content);
    }
}
