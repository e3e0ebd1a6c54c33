/*
 * Shows a created QR code with its type label, title, time and rendered bitmap, and lets the user
 * save it to the gallery and to history, share it, edit it or open the created-code history.
 * onCreate attaches the presenter, which reads the code from the intent and calls showEncode;
 * showEncode stores encode and encodeBitmap, and the click, back and dialog handlers read them
 * afterwards. When storage permission is missing, shareRequested and finishAfterSave record what
 * the user asked for, and onRequestPermissionsResult resumes the share or the save once permission
 * is granted.
 */
package com.tortetor.qrcode.smartqrcode.ui.details.generate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.base.BaseActivity;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.DialogUtils;
import com.tortetor.qrcode.smartqrcode.util.FileUtils;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;
import com.tortetor.qrcode.smartqrcode.util.LocationUtils;
import com.tortetor.qrcode.smartqrcode.util.Logger;
import com.tortetor.qrcode.smartqrcode.ui.edit.EditCreatedQRActivity;
import com.tortetor.qrcode.smartqrcode.ui.history.create.CreatedQRHistoryActivity;
import com.tortetor.qrcode.smartqrcode.e.parser.QrResultParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class DetailsEnCodeActivity extends BaseActivity implements DetailsEnCodeView, DialogInterface.OnClickListener {

    @BindView(R.id.iv_qr_encode)
    ImageView ivQREncode;

    @BindView(R.id.iv_qr_type_encode)
    ImageView ivQRTypeEncode;

    @BindView(R.id.btn_close_qr_encode)
    LinearLayout viewCloseEncode;

    @BindView(R.id.tv_title_qr_encode)
    TextView tvTitleEncode;

    @BindView(R.id.tv_qr_time_encode)
    TextView tvTimeEncode;

    @BindView(R.id.tv_qr_content_encode)
    TextView tvContentEncode;

    @BindView(R.id.btn_open_created_qr_history)
    LinearLayout btnOpenCreatedQRHistory;

    @BindView(R.id.btn_edit_qr_code)
    LinearLayout btnEditCreatedQR;

    @BindView(R.id.btn_action_qr_save)
    FrameLayout btnSaveCreatedQR;

    /**
     * Created and attached in onCreate and detached in onDestroy.
     */
    private DetailsEnCodePresenter presenter;
    /**
     * Set only by showEncode, together with encode.
     */
    private Bitmap encodeBitmap;
    private QREncode encode;
    private Context context;

    /**
     * True when share was tapped without storage permission, so a later grant shares instead of
     * saving. actionSaveQREncode resets it.
     */
    private boolean shareRequested = false;
    /**
     * Set when the user confirms the save dialog without storage permission. saveImageToGallery
     * clears it and finishes after a successful write.
     */
    private boolean finishAfterSave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_encode);
        ButterKnife.bind(this);
        context = asContext();
        presenter = new DetailsEnCodePresenter();
        // The view must be attached before loadFromIntent, because the presenter passes the result
        // to getView().showEncode.
        presenter.attachView(this);
        presenter.loadFromIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    private void shareImage(Bitmap bitmap, String name) {
        try {
            Uri uri = saveBitmapToTemp(bitmap, name);
            Intent share = new Intent(Intent.ACTION_SEND);

            // If the temp file could not be written, the code's text content is shared in place of
            // the image.
            if (uri != null) {
                share.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                share.putExtra(Intent.EXTRA_TEXT, encode.content);
            }

            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.setType("image/*");
            startActivity(share);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.btn_action_qr_save)
    void actionSaveQREncode() {
        // Cleared so that a permission grant that follows this tap takes the save path, not the
        // share path.
        shareRequested = false;
        // An image that is already saved is not written again; the message is shown instead. In
        // both cases the code is still saved to history below.
        if (FileUtils.isQRImageSaved(encode.content, context)) {
            KeyboardUtils.showMessage(context, getString(R.string.lbl_exists));
        } else {
            saveImageToGallery();
        }
        // saveToHistory does nothing when the content is already stored. Otherwise it sets
        // encode.createdQrCodeId.
        presenter.saveToHistory(encode);
    }

    /**
     * Writes the bitmap to the gallery. Without storage permission it returns, and the permission
     * result calls actionSaveQREncode again on a grant.
     */
    private void saveImageToGallery() {
        try {
            if (!LocationUtils.checkStoragePermission(context)) {
                return;
            }

            String nameQR = encode.content;
            // The file name is cut to the first 50 characters. For example, a 120-character URL
            // gives a 50-character name, and a 30-character text is used whole.
            if (encode.content.length() > 50) {
                nameQR = nameQR.substring(0, 50);
            }
            FileUtils.saveBitmapToGallery(encodeBitmap, nameQR, getApplicationContext());
            KeyboardUtils.showMessage(getApplicationContext(), getString(R.string.lbl_save_qr_success) + "\nPictures/QRCode/");

            // The activity finishes only after a successful write. If the write throws, the flag
            // stays set.
            if (finishAfterSave) {
                finishAfterSave = false;
                finish();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @OnClick(R.id.btn_action_qr_share)
    void actionShareQREncode() {
        // Without permission, the tap is only remembered, and the permission result then calls
        // shareImage.
        if (!LocationUtils.checkStoragePermission(context)) {
            shareRequested = true;
            return;
        }

        // The title becomes the temp file name in saveBitmapToTemp.
        shareImage(encodeBitmap, encode.title);
    }

    @OnClick(R.id.btn_close_qr_encode)
    void closeDetailsEncode() {
        String content = encode.content;
        // The content is cut to 50 characters, as in saveImageToGallery, before checking whether
        // the image is saved.
        if (content.length() > 50) {
            content = content.substring(0, 50);
        }

        if (FileUtils.isQRImageSaved(content, context)) {
            finish();
        } else {
            // The dialog reports the pressed button to this activity's onClick.
            DialogUtils.showSaveQRDialog(context, this);
        }
    }

    private void updateActionButtons() {
        // A nonzero createdQrCodeId means the code is stored: editing is offered, and saving and
        // the history link are hidden. Zero gives the reverse.
        if (encode != null && encode.createdQrCodeId != 0) {
            btnEditCreatedQR.setVisibility(View.VISIBLE);
            btnOpenCreatedQRHistory.setVisibility(View.GONE);
            btnSaveCreatedQR.setVisibility(View.GONE);
        } else {
            btnEditCreatedQR.setVisibility(View.GONE);
            btnOpenCreatedQRHistory.setVisibility(View.VISIBLE);
            btnSaveCreatedQR.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEncode(QREncode encode, Bitmap encodeBitmap) {
        tvTitleEncode.setText(QrResultParser.getInstance().getTypeLabel(context, encode.type));
        tvContentEncode.setText(encode.title);
        ivQRTypeEncode.setImageResource(QrResultParser.getInstance().getListIcon(encode.type));
        tvTimeEncode.setText(AppHelper.formatDateTime(context, encode.created));
        ivQREncode.setImageBitmap(encodeBitmap);
        // Stored before updateActionButtons, which reads encode.
        this.encodeBitmap = encodeBitmap;
        this.encode = encode;
        updateActionButtons();
    }


    @OnClick(R.id.btn_open_created_qr_history)
    void openCreatedQRHistory() {
        Intent it = new Intent(asContext(), CreatedQRHistoryActivity.class);
        startActivity(it);
    }

    @OnClick(R.id.btn_edit_qr_code)
    void editCreatedQR() {
        Intent it = new Intent(asContext(), EditCreatedQRActivity.class);
        // The edited id comes back through onActivityResult under request code 100.
        it.putExtra("CREATED_QR_CODE_ID", encode.createdQrCodeId);
        startActivityForResult(it, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 100 that carries extras is handled. A returned id
        // makes the presenter reload the code, which calls showEncode again and refreshes the
        // buttons.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            if (data.getExtras().containsKey("CREATED_QR_CODE_ID")) {
                Long id = data.getExtras().getLong("CREATED_QR_CODE_ID");
                presenter.loadFromHistory(id);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes at once when the image is saved or the code is already in history.
        // Otherwise the save dialog is shown.
        if (!FileUtils.isQRImageSaved(encode.content, context)) {
            if (encode.createdQrCodeId == 0) {
                DialogUtils.showSaveQRDialog(context, this);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // On the positive button with permission, the code is saved to history, written to the
        // gallery and the activity finishes. Without permission, only finishAfterSave is set, so
        // the save and the finish wait for a grant. Any other button finishes without saving.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (!LocationUtils.checkStoragePermission(context)) {
                    finishAfterSave = true;
                } else {
                    presenter.saveToHistory(encode);
                    saveImageToGallery();
                    // saveImageToGallery does not finish here because finishAfterSave is false on
                    // this path, so finish is called directly.
                    finish();
                }
                break;
            default:
                finish();
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LocationUtils.REQUEST_STORAGE_PERMISSION:
                // An empty grantResults array, as on a cancelled request, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (shareRequested) {
                        shareImage(encodeBitmap, encode.title);
                    } else {
                        // Runs the whole save action again, including saveToHistory, which skips
                        // content that is already stored.
                        actionSaveQREncode();
                    }
                } else {
                    AppHelper.showToast(context, getApplicationContext().getString(R.string.lbl_alert_storage_permission_denied));
                }
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideKeyboard();
        // A second call 500 ms later covers a keyboard shown after onResume returns.
        new Handler().postDelayed(() -> hideKeyboard(), 500);
    }

    /**
     * Writes the bitmap as name.jpeg into a temp folder under the external storage root and
     * returns a Uri for it from FileUtils. It returns null if any step throws.
     */
    private Uri saveBitmapToTemp(Bitmap bitmap, String name) {
        Uri uri = null;
        String imagePath = Environment.getExternalStorageDirectory().getPath() + "/temp/";
        File file = new File(imagePath);
        // The mkdirs result is not checked. A failure here surfaces as an exception when the file
        // is written, which leaves the Uri null.
        if (!file.exists()) {
            file.mkdirs();
        }

        // A .nomedia file keeps media scanners from indexing the shared temp images.
        File fileNoMedia = new File(file.getPath(), ".nomedia");
        if (!fileNoMedia.exists()) {
            try {
                fileNoMedia.createNewFile();
            } catch (Exception e) {
                Logger.logError(Log.getStackTraceString(e));
            }
        }

        File fileTemp = new File(file.getPath(), name + ".jpeg");
        try {
            // An existing file with the same name is reused. FileOutputStream truncates it, so
            // sharing the same title again overwrites the earlier image.
            if (!fileTemp.exists()) {
                fileTemp.createNewFile();
            }

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The image is compressed to JPEG at quality 85 out of 100 in memory first, then
            // written in one call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bytes);
            byte[] byteArray = bytes.toByteArray();

            FileOutputStream fos = new FileOutputStream(fileTemp);
            fos.write(byteArray);
            fos.close();

            uri = FileUtils.getUriForPath(asContext(), fileTemp.getPath());
        } catch (Exception e) {
            Logger.logError(Log.getStackTraceString(e));
        }
        return uri;
    }
}
