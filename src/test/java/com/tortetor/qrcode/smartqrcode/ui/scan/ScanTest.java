/*
 * Robolectric tests that start MainActivity through Host and drive its scan screen. A camera scan
 * is saved to the repository of DatabaseManager, shown in the details panel and listed in history.
 * A code whose sub-record fails to parse raises an alert and saves nothing. An image picked from
 * the gallery is decoded on a worker thread, and the flash, camera-switch and settings buttons are
 * checked. The gallery path needs the Media provider registered before the activity starts, and
 * pickImage only works after a tap has left an ACTION_PICK request pending. history() and
 * alertText() read results from the database and from the latest dialog, so each assertion must
 * come after the step that produces it.
 */
package com.tortetor.qrcode.smartqrcode.ui.scan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.tortetor.qrcode.smartqrcode.Host;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.database.DatabaseManager;
import com.tortetor.qrcode.smartqrcode.e.parser.QrCodeGenerator;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;
import com.tortetor.qrcode.smartqrcode.ui.settings.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Reads every saved entity from the repository. The tests treat index 0 as the newest scan:
     * the first test marks get(0) as a favorite and expects the panel of the second scan to
     * change.
     */
    private static List<QRCodeEntity> history() {
        return DatabaseManager.getInstance().getRepository().listEntitiesByCreated();
    }

    /**
     * Gives the message text of the most recent dialog, whether or not it is still showing, or
     * null when no dialog was made. It assumes that dialog has a TextView with
     * android.R.id.message and throws otherwise.
     */
    private static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void cameraScanIsSavedShownAndListed() throws Exception {
        MainActivity activity = Host.startMain();
        Host.scan(activity, "https://example.org/page");

        QRCodeEntity saved = history().get(0);
        // The type is stored as a string, and the URL sub-record has its own id, so it was saved
        // along with the entity.
        assertEquals("QR_URL", saved.getType());
        assertNotNull(saved.getQrUrl().getId());
        View panel = activity.findViewById(R.id.fr_qr_details);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("https://example.org/page", ((TextView) activity.findViewById(R.id.tv_qr_details_content)).getText().toString());
        assertEquals(activity.getString(R.string.lbl_open_in_browser), ((TextView) activity.findViewById(R.id.tv_qr_details_action)).getText().toString());
        // The time label is only checked for being filled, since its text depends on the clock.
        assertFalse(((TextView) activity.findViewById(R.id.tv_qr_details_time)).getText().toString().isEmpty());
        // A plain URL gives exactly one row in the details list.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_qr_details)).getAdapter().getItemCount());

        // Close: the panel leaves the screen and scanning resumes, so the next code is taken.
        Host.click(activity, R.id.btn_close_qr_details);
        Host.idleFor(500);
        // The hide is checked only after the 500 ms wait, so the panel may leave through delayed
        // work rather than at once.
        assertEquals(View.GONE, panel.getVisibility());
        // A capitalised "Tel:" prefix is still recognised, and the content shows the number
        // without the prefix.
        Host.scan(activity, "Tel:0901234567");
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("0901234567", ((TextView) activity.findViewById(R.id.tv_qr_details_content)).getText().toString());
        // The reused panel still hears favourite changes made elsewhere (once a resume reloaded it).
        Host.controller.pause().resume();
        Host.idle();
        // The favorite is set through the repository rather than the UI, so the visible star shows
        // that the panel observes stored changes. At this point get(0) is the Tel scan, the newest
        // entry.
        DatabaseManager.getInstance().getRepository().setFavorite(history().get(0).getId(), true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_qr_details_favorite).getVisibility());
        // The history tab lists both.
        Host.tab(activity, R.id.navigation_history);
        // Two entries: the URL and the phone number.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_list_history)).getAdapter().getItemCount());
    }

    @Test
    public void codeWithFailingSubRecordShowsParseError() throws Exception {
        MainActivity activity = Host.startMain();
        // An SMTP code whose sub-record fails: the alert names a parse failure, and the empty
        // history shows the entity is not saved without its sub-record.
        Host.scan(activity, "SMTP:ann@example.org:Hi:Body");
        assertEquals(activity.getString(R.string.lbl_alert_parse_qr_code_failed), alertText());
        assertTrue(history().isEmpty());
    }

    /** The media provider a gallery pick answers from. */
    public static class Media extends ContentProvider {
        /**
         * Set by pickImage before each pick. It is static because Robolectric creates the provider
         * instance, so the test cannot reach an instance field.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection, selection and order. It always answers one row whose DATA
         * column holds the current path, so any URI under this authority resolves to that file.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        /**
         * Type lookups and writes do nothing and report null or zero.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The next picker (ACTION_PICK) the activity started for a result, skipping anything else. */
    private static ShadowActivity.IntentForResult nextStarted(MainActivity activity) {
        // Each call pops one recorded start, so starts that are not ACTION_PICK are consumed and
        // lost. Null means the queue ran dry without a picker.
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && !Intent.ACTION_PICK.equals(next.intent.getAction()));
        return next;
    }

    private static void pickImage(MainActivity activity, String path) throws InterruptedException {
        Media.path = path;
        ShadowActivity.IntentForResult started = nextStarted(activity);
        // The picker must be started with request code 1001, and the result is sent back under it.
        assertEquals(1001, started.requestCode);
        Intent picker = started.intent;
        // The returned URI uses the media authority, so it reaches Media. Media ignores the
        // trailing id 7 and answers with the file set in Media.path.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // Decoding runs on a worker thread under the "scanning" progress and answers on the main thread.
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is read right after the result, so the latest dialog is the
        // progress. It is polled up to 200 times at 50 ms, about 10 seconds of real time; the
        // sleeps let the worker run and the idles deliver its answer on the main looper.
        for (int i = 0; i < 200 && progress.isShowing(); i++) {
            Thread.sleep(50);
            Host.idle();
        }
        // Fails if decoding has not answered within those 10 seconds.
        assertFalse(progress.isShowing());
    }

    @Test
    public void galleryImageIsDecodedOrReportedAndPermissionAsked() throws Exception {
        // Registers Media under the authority "media" before MainActivity starts, so gallery
        // results can be resolved.
        Robolectric.setupContentProvider(Media.class, "media");
        MainActivity activity = Host.startMain();
        File code = new File(activity.getCacheDir(), "code.png");
        try (OutputStream out = new FileOutputStream(code)) {
            // Writes a real QR image holding a geo URI with a query into the cache dir, to be
            // picked below.
            QrCodeGenerator.getInstance().setContent("geo:48.85,2.35?q=Paris").render()
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Denied storage: the alert says why and no picker opens.
        Host.click(activity, R.id.btn_scan_gallery);
        Host.answerPermissions(activity, false);
        assertEquals(activity.getString(R.string.lbl_alert_storage_permission_to_pick_image_denied), alertText());
        // No ACTION_PICK is queued after a denial.
        assertNull(nextStarted(activity));

        // Granted: the picker opens with request 1001 and the picked image is decoded.
        Host.click(activity, R.id.btn_scan_gallery);
        Host.answerPermissions(activity, true);
        pickImage(activity, code.getPath());
        // The geo URI is typed as a location, and the panel shows only the coordinates, without
        // the query part.
        assertEquals("QR_LOCATION", history().get(0).getType());
        assertEquals("48.85,2.35", ((TextView) activity.findViewById(R.id.tv_qr_details_content)).getText().toString());

        // An image without a code ends in the scan error alert.
        File blank = new File(activity.getCacheDir(), "blank.png");
        try (OutputStream out = new FileOutputStream(blank)) {
            // A fresh ARGB_8888 bitmap is fully transparent, so the file holds no code.
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The panel from the previous pick is closed before picking again.
        Host.click(activity, R.id.btn_close_qr_details);
        Host.idleFor(500);
        // No permission answer follows this tap; after the earlier grant, the picker is expected
        // to open at once.
        Host.click(activity, R.id.btn_scan_gallery);
        pickImage(activity, blank.getPath());
        assertEquals(activity.getString(R.string.msg_scanning_failed), alertText());
        // A failed decode adds nothing to history.
        assertEquals(1, history().size());
    }

    @Test
    public void flashSwitchCameraAndSettingsControls() throws Exception {
        // Both features are set before MainActivity starts, so they are in place from its first
        // setup.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        MainActivity activity = Host.startMain();
        ImageView flash = activity.findViewById(R.id.iv_flash_light);
        Host.click(activity, R.id.btn_on_off_flash_light);
        // The icon's source resource shows the state: ic_flash after the first tap, ic_flash_off
        // after the second.
        assertEquals(R.drawable.ic_flash, shadowOf(flash.getDrawable()).getCreatedFromResId());
        // The torch reported itself on, so the next tap turns it off.
        Host.click(activity, R.id.btn_on_off_flash_light);
        assertEquals(R.drawable.ic_flash_off, shadowOf(flash.getDrawable()).getCreatedFromResId());

        CameraSettings camera = ((DecoratedBarcodeView) activity.findViewById(R.id.barcode_scanner_view))
                .getBarcodeView().getCameraSettings();
        // The requested camera id starts at 0, and each switch toggles it between 0 and 1.
        assertEquals(0, camera.getRequestedCameraId());
        Host.click(activity, R.id.btn_switch_camera);
        assertEquals(1, camera.getRequestedCameraId());
        Host.click(activity, R.id.btn_switch_camera);
        assertEquals(0, camera.getRequestedCameraId());

        Host.click(activity, R.id.iv_settings);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fr_extra_fragment) instanceof SettingsFragment);
    }
}
