/*
 * Builds or edits a QR code that holds a single telephone number. onCreateView binds the views,
 * creates a CreatePresenter with this fragment as its view, and fills the number from any
 * QR_TELEPHONE entity that onEntityLoaded stored beforehand. Saving sends the number to the
 * presenter, which calls back through showError or showQrCode. The import frame opens a phone
 * picker, and onActivityResult writes the chosen number into the field. A non-null qrTelephone
 * marks edit mode and routes the finished encode back to the caller instead of showing its
 * details.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.phone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRTelephone;
import com.tortetor.qrcode.smartqrcode.ui.create.CreatePresenter;
import com.tortetor.qrcode.smartqrcode.ui.create.CreateView;
import com.tortetor.qrcode.smartqrcode.ui.create.LoadingFragment;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;
import com.tortetor.qrcode.smartqrcode.ui.edit.EditCreatedQRActivity;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;

public class PhoneFragment extends LoadingFragment implements CreateView {

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.fr_import_phone)
    FrameLayout frImportPhone;
    @BindView(R.id.iv_save_qr_code)
    ImageView ivSaveQRPhone;

    private CreatePresenter presenter;

    /**
     * Non-null only after onEntityLoaded has accepted a telephone entity.
     */
    private QRTelephone qrTelephone;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subview_create_telephone, container, false);

        context = getActivity();
        ButterKnife.bind(this, view);
        presenter = new CreatePresenter(context);
        presenter.attachView(this);

        // Fills the field only when onEntityLoaded has already set qrTelephone; otherwise the
        // field stays empty.
        fillForm();
        return view;
    }

    @Override
    public void onEntityLoaded(QRCodeEntity entity) {
        super.onEntityLoaded(entity);
        // The type must be exactly QR_TELEPHONE and carry a telephone payload; otherwise the
        // stored value is left unchanged.
        if (entity != null
                && entity.getType().equals("QR_TELEPHONE")
                && entity.getQrTelephone() != null) {
            this.qrTelephone = entity.getQrTelephone();
        }
    }

    public void fillForm() {
        if (qrTelephone != null) {
            // A null number becomes empty text rather than being passed to setText.
            etPhoneNumber.setText(qrTelephone.getNumber() == null ? "" : qrTelephone.getNumber());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        etPhoneNumber.requestFocus();
    }

    @Override
    public void clearErrors() {
        // Skips the field when views are not bound, so this can run before binding or after
        // unbind.
        if (etPhoneNumber != null) {
            etPhoneNumber.setError(null);
        }
        super.clearErrors();
    }

    @Override
    public void showError(String error) {
        // Only the PHONE key is handled: it focuses the field, opens the keyboard and shows the
        // message. Any other key does nothing.
        switch (error) {
            case "PHONE": {
                etPhoneNumber.requestFocus();
                KeyboardUtils.showKeyboard(context, etPhoneNumber);
                etPhoneNumber.setError(getString(R.string.error_input_phone));
                break;
            }
        }

    }

    @OnClick(R.id.view_back_create)
    void backPhoneCreate() {
        // The edit host uses goBack, the main host pops the create list fragment's back stack, and
        // any other host is left alone.
        if (getActivity() instanceof EditCreatedQRActivity) {
            goBack();
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity())
                    .getCreateListFragment()
                    .getSupportFragmentManager().popBackStack();
        }
    }

    @OnClick(R.id.iv_save_qr_code)
    void createQREncodePhone() {
        String phoneNumber = etPhoneNumber.getText().toString();
        // The presenter validates the number and replies through showError or showQrCode.
        presenter.createPhone(phoneNumber);
    }

    @OnClick(R.id.fr_import_phone)
    @SuppressLint("IntentReset")
    void openPhoneFromSystem() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // setType clears the contacts URI from the constructor, so the picker is selected by the
        // phone MIME type alone; the suppression covers this.
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        // 111 must match the request code tested in onActivityResult.
        startActivityForResult(intent, 111);
    }


    @Override
    public void showQrCode(QREncode qrEncode) {
        // In edit mode the encode goes back to the caller; otherwise its details open. Both paths
        // then leave this screen.
        if (qrTelephone != null) {
            forwardEncode(qrEncode);
        } else {
            AppHelper.showEncodeDetails(context, qrEncode);
        }
        goBack();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Errors are cleared on any OK result, including results for other request codes.
            clearErrors();
            if (reqCode == 111) {
                Uri uri = data.getData();
                String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER};
                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

                if (cursor != null) {
                    cursor.moveToFirst();
                    // Of the four projected columns only NUMBER is used; the first row is read and
                    // the caret is placed after the text.
                    int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String number = cursor.getString(phoneIndex);
                    etPhoneNumber.setText(number);
                    etPhoneNumber.setSelection(number.length());
                    cursor.close();
                }
            }
        }
        // The parent always sees the result, handled here or not.
        super.onActivityResult(reqCode, resultCode, data);
    }
}
