/*
 * Drives the generated-code details screen, the created-codes history screen and the code editor,
 * then checks what they show and what they leave in the created-code repository and the public
 * Pictures folder. Each test starts activities from an intent that carries a QREncode under the
 * "QR_ENCODE" extra. It clicks through the Host helpers and reads back views, started intents and
 * repository rows. The repository field and the created helper share the DatabaseManager singleton
 * with the screens under test. The counts asserted here assume the store holds no created codes
 * when each test begins.
 */
package com.tortetor.qrcode.smartqrcode.ui.details.generate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tortetor.qrcode.smartqrcode.Host;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.data.models.CreatedQRCode;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.database.DatabaseManager;
import com.tortetor.qrcode.smartqrcode.database.repository.QrCodeRepository;
import com.tortetor.qrcode.smartqrcode.ui.edit.EditCreatedQRActivity;
import com.tortetor.qrcode.smartqrcode.ui.history.create.CreatedQRHistoryActivity;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GeneratedCodeTest {
    /**
     * Used as both the name and the content of the first code. The test checks that the whole
     * string comes back from the decoded image and from the content view.
     */
    private static final String LONG_TEXT = "A rather long piece of text that goes on past fifty characters in all";

    /**
     * Taken from the DatabaseManager singleton when the test instance is built, so the tests and
     * the screens read and write the same store.
     */
    private final QrCodeRepository repository = DatabaseManager.getInstance().getRepository();

    /**
     * Builds the launch intent for DetailsEnCodeActivity. The encode travels under "QR_ENCODE",
     * the same key the history screen's row click is read back with below.
     */
    private static Intent showing(QREncode encode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsEnCodeActivity.class);
        intent.putExtra("QR_ENCODE", encode);
        return intent;
    }

    /**
     * A ClassCastException here means the id no longer points to a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Turns the shown QR image back into text, so the assertions check the real bitmap and not the
     * source string. Pixels are copied row by row with a stride equal to the width, then fed to
     * ZXing as RGB luminance, binarised and decoded. Any drawable other than a BitmapDrawable
     * fails the cast, and an unreadable image makes the reader throw.
     */
    private static String decode(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void generatedCodeIsShownSavedSharedAndClosed() throws Exception {
        // Write access is granted up front so the first save click writes at once;
        // saveAsksForStorageFirst covers the permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The QR_TEXT type is what makes the title read as the text label checked below.
        QREncode encode = AppHelper.createQrEncode(LONG_TEXT, "QR_TEXT", LONG_TEXT);
        DetailsEnCodeActivity activity = Robolectric.buildActivity(DetailsEnCodeActivity.class, showing(encode)).setup().get();

        assertEquals(LONG_TEXT, decode(activity.findViewById(R.id.iv_qr_encode)));
        assertEquals(activity.getString(R.string.lbl_text), text(activity, R.id.tv_title_qr_encode));
        assertEquals(LONG_TEXT, text(activity, R.id.tv_qr_content_encode));
        // Only non-empty is checked, since the time shown depends on the clock.
        assertFalse(text(activity, R.id.tv_qr_time_encode).isEmpty());

        // Share sends the written image through the file provider.
        Host.click(activity, R.id.btn_action_qr_share);
        // getNextStartedActivity removes the recorded intent it returns, so each later call reads
        // a newer launch.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must carry the app's file provider authority so the receiving app can
        // open the image.
        assertEquals("com.tortetor.qrcode.smartqrcode.fileprovider", image.getAuthority());

        // Save writes the image and the code once; saving again says it exists.
        Host.click(activity, R.id.btn_action_qr_save);
        // Saved images go into a QRCode folder under the public Pictures directory; one file per
        // distinct saved code.
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "QRCode");
        assertEquals(1, pictures.list().length);
        assertEquals(1, repository.listCreatedCodes().size());
        Host.click(activity, R.id.btn_action_qr_save);
        assertEquals(activity.getString(R.string.lbl_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(1, repository.listCreatedCodes().size());
        // Saved, so close leaves at once.
        Host.click(activity, R.id.btn_close_qr_encode);
        assertTrue(activity.isFinishing());

        // An unsaved code asks first: leave, or save and leave.
        DetailsEnCodeActivity other = Robolectric.buildActivity(DetailsEnCodeActivity.class,
                showing(AppHelper.createQrEncode("Hello", "QR_TEXT", "Hello"))).setup().get();
        // Answering negative on the unsaved prompt leaves without saving, so the count stays at
        // one.
        Host.click(other, R.id.btn_close_qr_encode);
        Host.answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(other.isFinishing());
        assertEquals(1, repository.listCreatedCodes().size());
        DetailsEnCodeActivity third = Robolectric.buildActivity(DetailsEnCodeActivity.class,
                showing(AppHelper.createQrEncode("Bye", "QR_TEXT", "Bye"))).setup().get();
        // Back takes the same prompt as the close button. Positive saves and then leaves, giving a
        // second row and a second image file.
        third.onBackPressed();
        Host.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(third.isFinishing());
        assertEquals(2, repository.listCreatedCodes().size());
        assertEquals(2, pictures.list().length);

        Host.click(third, R.id.btn_open_created_qr_history);
        // Only the component of the started intent is checked, not its extras.
        assertEquals(CreatedQRHistoryActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveAsksForStorageFirst() {
        DetailsEnCodeActivity activity = Robolectric.buildActivity(DetailsEnCodeActivity.class,
                showing(AppHelper.createQrEncode("Hello", "QR_TEXT", "Hello"))).setup().get();
        // No permission was granted here, so the save click asks first. Granting it lets the save
        // go on, and the file is named after the code, Hello.png.
        Host.click(activity, R.id.btn_action_qr_save);
        Host.answerPermissions(activity, true);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "QRCode/Hello.png").exists());
    }

    /**
     * Stores a created code straight through the repository, with a null id and the same string
     * for both text fields. Callers read the id back through getId, so the code object must hold
     * it after saving.
     */
    private CreatedQRCode created(String type, String text) throws InterruptedException {
        CreatedQRCode code = new CreatedQRCode(null, type, text, text, 0, 0);
        repository.saveCreatedCode(code);
        // Rows are ordered by their creation time.
        Thread.sleep(5);
        return code;
    }

    @Test
    public void createdCodesHistoryListsOpensAndDeletes() throws Exception {
        // Stored in this order, so the newest, "third", is row 0 of the history list.
        created("QR_TEXT", "first");
        created("QR_URL", "http://second.org");
        created("QR_TEXT", "third");
        CreatedQRHistoryActivity activity = Robolectric.buildActivity(CreatedQRHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_created_qr_code);
        // The list is measured and laid out by hand at 480 by 800.
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getAdapter().getItemCount());
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("third", ((TextView) newest.findViewById(R.id.tv_title_item)).getText().toString());

        newest.findViewById(R.id.ll_details_item).performClick();
        // A click on the row's details area starts the details screen with a QREncode whose
        // createdQrCodeId is the stored, non-zero id.
        QREncode opened = (QREncode) shadowOf(activity).getNextStartedActivity().getSerializableExtra("QR_ENCODE");
        assertEquals("third", opened.content);
        assertNotEquals(0, opened.createdQrCodeId);

        // Swipe the row open, delete, confirm.
        ((SwipeLayout) newest.findViewById(R.id.swipe_item)).open();
        newest.findViewById(R.id.iv_delete_item).performClick();
        Host.answerDialog(DialogInterface.BUTTON_POSITIVE);
        List<CreatedQRCode> left = repository.listCreatedCodes();
        assertEquals(2, left.size());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("http://second.org", left.get(0).getRaw_text());

        // Delete-all clears every remaining row after one confirmation, and the empty view is
        // shown.
        Host.click(activity, R.id.btn_delete_created_qr);
        Host.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void editStoresTheChangedCodeUnderTheSameId() throws Exception {
        CreatedQRCode code = created("QR_URL", "http://old.org");
        // Kept as a controller so the details screen can receive the editor's result later.
        ActivityController<DetailsEnCodeActivity> details = Robolectric.buildActivity(DetailsEnCodeActivity.class,
                showing(AppHelper.toQrEncode(code))).setup();
        Host.click(details.get(), R.id.btn_edit_qr_code);
        {
            // getNextStartedActivityForResult proves the editor was started for a result. Its
            // intent is reused both to build the editor and to route the result back.
            Intent edit = shadowOf(details.get()).getNextStartedActivityForResult().intent;
            assertEquals(EditCreatedQRActivity.class.getName(), edit.getComponent().getClassName());
            EditCreatedQRActivity editor = Robolectric.buildActivity(EditCreatedQRActivity.class, edit).setup().get();
            TextView url = editor.findViewById(R.id.et_input_url);
            assertEquals("http://old.org", url.getText().toString());
            url.setText("http://new.org");
            Host.click(editor, R.id.iv_save_qr_code);
            assertTrue(editor.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
            // The change is written under the same id, so the row count stays at one.
            assertEquals("http://new.org", repository.loadCreatedCode(code.getId()).getRaw_text());
            assertEquals(1, repository.listCreatedCodes().size());

            // Hands the editor's result intent to the details screen, as if the editor had
            // returned.
            shadowOf(details.get()).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        }
        // Idling lets posted work run before the refreshed text and image are checked.
        Host.idle();
        assertEquals("http://new.org", text(details.get(), R.id.tv_qr_content_encode));
        assertEquals("http://new.org", decode(details.get().findViewById(R.id.iv_qr_encode)));

        // A Wi-Fi code shows its name as typed, so saving changes only what was edited.
        CreatedQRCode wifi = created("QR_WIFI", "WIFI:S:\"Studio\";T:WPA;P:pw12345;;");
        // Opened directly with only the CREATED_QR_CODE_ID extra, which is enough for the editor
        // to load the stored code.
        EditCreatedQRActivity editor = Robolectric.buildActivity(EditCreatedQRActivity.class,
                new Intent().putExtra("CREATED_QR_CODE_ID", wifi.getId())).setup().get();
        assertEquals("Studio", text(editor, R.id.et_ssid_wifi));
        ((TextView) editor.findViewById(R.id.et_password_wifi)).setText("pw67890");
        Host.click(editor, R.id.iv_save_qr_code);
        // Only the password differs from what was stored; the quoted name and the WPA type come
        // back unchanged.
        assertEquals("WIFI:S:\"Studio\";T:WPA;P:pw67890;;", repository.loadCreatedCode(wifi.getId()).getRaw_text());
    }
}
