/*
 * Builds or edits a QR code that holds an SMS-style message: a phone number plus a message body.
 * onCreateView binds the views, creates a CreatePresenter with this fragment as its view, and
 * pre-fills the form from any QR_MESSAGE entity that onEntityLoaded stored beforehand. Saving
 * passes both texts to the presenter, which answers through showError or showQrCode. The contact
 * button opens a phone picker, and onActivityResult writes the chosen number into the number
 * field. A non-null qrMessage marks edit mode and decides how the finished code is delivered.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.message;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRMessage;
import com.tortetor.qrcode.smartqrcode.ui.create.CreatePresenter;
import com.tortetor.qrcode.smartqrcode.ui.create.CreateView;
import com.tortetor.qrcode.smartqrcode.ui.create.LoadingFragment;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;
import com.tortetor.qrcode.smartqrcode.ui.edit.EditCreatedQRActivity;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;

public class MessageFragment extends LoadingFragment implements CreateView {

    @BindView(R.id.et_input_phone_message)
    EditText etInputPhoneMessage;
    @BindView(R.id.et_type_message)
    EditText etContentMessage;
    @BindView(R.id.iv_save_qr_code)
    ImageView ivSaveQRMessage;
    @BindView(R.id.view_back_create)
    ViewGroup viewBackCreateMessage;
    @BindView(R.id.tv_number_text_event)
    TextView tvNumberEvent;
    @BindView(R.id.iv_row_add_message)
    ImageView ivRowAddMessage;

    private Context context;
    private CreatePresenter presenter;
    /**
     * Set only by onEntityLoaded; non-null means an existing message code is being edited.
     */
    private QRMessage qrMessage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subview_create_message, container, false);

        // Captured once and reused by the presenter, keyboard helper, content resolver and
        // AppHelper.
        context = getActivity();
        ButterKnife.bind(this, view);

        presenter = new CreatePresenter(context);
        presenter.attachView(this);

        // Pre-fills only if onEntityLoaded ran before this point; otherwise the form starts empty.
        fillForm();

        return view;
    }

    /**
     * Keeps the entity's message only when the type tag is exactly QR_MESSAGE and a message is
     * present; any other entity leaves qrMessage as it was.
     */
    @Override
    public void onEntityLoaded(QRCodeEntity entity) {
        super.onEntityLoaded(entity);
        if (entity != null
                && entity.getType().equals("QR_MESSAGE")
                && entity.getQrMessage() != null) {
            this.qrMessage = entity.getQrMessage();
        }
    }

    /**
     * A null number or body becomes an empty string, so setText never receives null.
     */
    public void fillForm() {
        if (qrMessage != null) {
            etInputPhoneMessage.setText(qrMessage.getNumbers() == null ? "" : qrMessage.getNumbers());
            etContentMessage.setText(qrMessage.getBody() != null ? qrMessage.getBody() : "");
        }

    }

    @Override
    public void clearErrors() {
        etInputPhoneMessage.setError(null);
        etContentMessage.setError(null);
        // Field errors are cleared first, then the parent's own error state.
        super.clearErrors();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus returns to the number field on every resume, including the return from the contact
        // picker.
        etInputPhoneMessage.requestFocus();
    }

    @Override
    public void showError(String error) {
        // Error keys come from the presenter, and any key other than PHONE or INPUT_MASSAGE is
        // ignored; only the phone case also raises the keyboard.
        switch (error) {
            case "PHONE":
                etInputPhoneMessage.requestFocus();
                KeyboardUtils.showKeyboard(context, etInputPhoneMessage);
                etInputPhoneMessage.setError(getString(R.string.error_input_phone));
                break;
            case "INPUT_MASSAGE": {
                etContentMessage.requestFocus();
                etContentMessage.setError(getString(R.string.error_input_message));
                break;
            }
        }

    }

    @OnClick(R.id.view_back_create)
    void backMessageCreate() {
        // The host activity decides how to leave: the edit screen uses goBack, the main screen
        // pops the create list fragment's back stack, and any other host does nothing.
        if (getActivity() instanceof EditCreatedQRActivity) {
            goBack();
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity())
                    .getCreateListFragment()
                    .getSupportFragmentManager().popBackStack();
        }
    }

    @OnTextChanged(R.id.et_type_message)
    void changeTextMessage() {
        int numberLength = etContentMessage.getText().toString().length();
        // Shows how many characters remain out of 1000; for example, 12 typed characters display
        // 988.
        tvNumberEvent.setText(1000 - numberLength + "");
    }

    @OnClick(R.id.iv_save_qr_code)
    void createQRCode() {
        String phoneNumber = etInputPhoneMessage.getText().toString();
        String message = etContentMessage.getText().toString();

        // Validation happens in the presenter, which replies with showError or showQrCode.
        presenter.createMessage(phoneNumber, message);

    }

    @OnClick(R.id.iv_row_add_message)
    @SuppressLint("IntentReset")
    void addPhoneNumber() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // setType clears the contacts URI set by the constructor, so the picker is chosen by the
        // phone MIME type alone; the lint suppression covers this.
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        // 112 must match the request code checked in onActivityResult.
        startActivityForResult(intent, 112);
    }


    @Override
    public void showQrCode(QREncode qrEncode) {
        // When editing, the new encode is forwarded to the caller; when creating, its details are
        // shown. Both paths then leave this screen.
        if (qrMessage != null) {
            forwardEncode(qrEncode);
        } else {
            AppHelper.showEncodeDetails(context, qrEncode);
        }
        goBack();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Errors are cleared on any successful result, before the request code is checked.
            clearErrors();
            if (reqCode == 112) {
                Uri uri = data.getData();
                String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER};
                // Four columns are requested, but only NUMBER is read, and only from the first
                // row.
                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

                if (cursor != null) {
                    cursor.moveToFirst();
                    int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String number = cursor.getString(phoneIndex);
                    etInputPhoneMessage.setText(number);
                    // Places the caret after the inserted number.
                    etInputPhoneMessage.setSelection(number.length());
                    cursor.close();
                }
            }
        }
        // The result is always passed to the parent, whether or not it was handled here.
        super.onActivityResult(reqCode, resultCode, data);
    }
}
