/*
 * Screen for composing an email QR code: the user fills in recipient, subject and message, and can
 * pick the recipient from a Google account chooser. The save button hands the three texts to
 * CreatePresenter. The presenter reports back through the CreateView callbacks: showError for a
 * failed field and showQrCode for the encoded result. When an entity of type QR_EMAIL is loaded
 * first, its QREmail is kept, so fillFields prefills the inputs and showQrCode forwards the result
 * instead of showing details. The view fields are injected by ButterKnife in onCreateView and must
 * be bound before any handler runs.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.email;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.common.AccountPicker;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.ui.create.CreatePresenter;
import com.tortetor.qrcode.smartqrcode.ui.create.CreateView;
import com.tortetor.qrcode.smartqrcode.ui.create.LoadingFragment;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREmail;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;
import com.tortetor.qrcode.smartqrcode.ui.edit.EditCreatedQRActivity;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class EmailFragment extends LoadingFragment implements CreateView, EmailFragmentMarker {

    @BindView(R.id.et_to_email)
    AutoCompleteTextView etToEmail;

    @BindView(R.id.et_subject_email)
    AutoCompleteTextView etSubjectEmail;

    @BindView(R.id.et_input_message_email)
    AutoCompleteTextView etInputMessageEmail;

    @BindView(R.id.iv_save_qr_code)
    ImageView ivSaveQREmail;

    @BindView(R.id.iv_add_email)
    ImageView ivAddEmail;

    @BindView(R.id.view_back_create)
    ViewGroup viewBackCreateEmail;

    @BindView(R.id.tv_number_text_email)
    TextView tvNumberTextEmail;

    /**
     * Replaced on each successful account pick, so it holds at most the last chosen account name.
     */
    private List<String> addedEmails = new ArrayList<>();
    private Context context;
    private CreatePresenter presenter;
    /**
     * Set only by onEntityLoaded, and read by fillFields and showQrCode to tell a loaded email
     * apart from a new one.
     */
    private QREmail qrEmail;

    @Override
    public void onEntityLoaded(QRCodeEntity entity) {
        super.onEntityLoaded(entity);

        // Only an entity whose type string is exactly QR_EMAIL and which carries a QREmail is
        // kept; any other entity leaves qrEmail unchanged, so a value kept earlier survives.
        if (entity != null){
            if (entity.getType().equals("QR_EMAIL")){
                if (entity.getQrEmail() != null) {
                    qrEmail = entity.getQrEmail();
                }
            }
        }
    }

    /**
     * Null parts of the stored email become empty text, and the method does nothing when no email
     * entity was kept.
     */
    public void fillFields() {

        if (qrEmail != null) {
            etToEmail.setText(qrEmail.getTos() == null ? "" : qrEmail.getTos());
            etSubjectEmail.setText(qrEmail.getSubject() == null ? "" : qrEmail.getSubject());
            etInputMessageEmail.setText(qrEmail.getBody() == null ? "" : qrEmail.getBody());

            // Posted so the caret moves to the end of the recipient text after setText has been
            // applied; for example, a 15-character address puts the caret at 15.
            etToEmail.post(() -> etToEmail.setSelection(qrEmail.getTos() == null ? 0 : qrEmail.getTos().length()));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.subview_create_email, container, false);
        context = getContext();
        ButterKnife.bind(this, view);

        // A new presenter is created on each view creation and attached, so its results call back
        // into this fragment.
        presenter = new CreatePresenter(context);
        presenter.attachView(this);

        // Runs only here, so prefilling depends on onEntityLoaded having stored qrEmail before the
        // view is created.
        fillFields();

        return view;
    }

    @OnClick(R.id.iv_add_email)
    void addEmail() {
        // Opens the Google account chooser, limited to the com.google account type; request code
        // 900 is what onActivityResult matches to accept the result.
        Intent intent = AccountPicker.newChooseAccountIntent(null,
                null,
                new String[]{"com.google"}, false, null, null,null, null);
        startActivityForResult(intent, 900);
    }

    @Override
    public void showError(String errorKey) {
        // Keys come from the presenter, and an unknown key is ignored. The EMAIL case picks its
        // message by whether the trimmed recipient is empty or merely invalid.
        switch (errorKey) {
            case "EMAIL":
                etToEmail.requestFocus();
                KeyboardUtils.showKeyboard(context, etToEmail);

                if (etToEmail.getText().toString().trim().isEmpty()) {
                    etToEmail.setError(getString(R.string.error_input_email));
                } else {
                    etToEmail.setError(getString(R.string.error_validate_email));
                }
                break;
            case "SUBJECT":
                etSubjectEmail.requestFocus();
                etSubjectEmail.setError(getString(R.string.error_input_subject));
                break;
            case "INPUT_MASSAGE":
                etInputMessageEmail.requestFocus();
                etInputMessageEmail.setError(getString(R.string.error_input_message));
                break;
            default:
        }
    }

    @OnTextChanged(R.id.et_input_message_email)
    void changeTextMessage() {
        // Shows how many characters are left out of 1000; for example, a 40-character message
        // shows 960.
        tvNumberTextEmail.setText(String.valueOf(  1000- etInputMessageEmail.getText().length()));
    }

    @OnClick(R.id.iv_save_qr_code)
    void createQRCode() {
        // Only the recipient is trimmed; subject and body are passed exactly as typed.
        String to = etToEmail.getText().toString().trim();
        String subject = etSubjectEmail.getText().toString();
        String body = etInputMessageEmail.getText().toString();

        presenter.createEmail(to, subject, body);
    }

    @Override
    public void showQrCode(QREncode qrEncode) {
        // With a loaded email entity the result is forwarded, otherwise the encode details are
        // shown; either way goBack follows.
        if (qrEmail != null){
            forwardEncode(qrEncode);
        }else {
            AppHelper.showEncodeDetails(context, qrEncode);
        }

        goBack();
    }

    @Override
    public void clearErrors() {
        etToEmail.setError(null);
        etSubjectEmail.setError(null);
        etInputMessageEmail.setError(null);

        // Field errors are cleared before the parent clears its own state.
        super.clearErrors();
    }

    @OnClick(R.id.view_back_create)
    void backEmailCreate() {
        // Going back depends on the host: inside EditCreatedQRActivity the fragment's goBack is
        // used, inside MainActivity the create list's child back stack is popped, and any other
        // host does nothing.
        if (getContext() instanceof EditCreatedQRActivity) {
            goBack();
        } else if (getContext() instanceof MainActivity) {
            ((MainActivity)getContext()).getCreateListFragment().getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful result for request 900 is handled, so a cancelled pick leaves the
        // fields untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 900) {
            clearErrors();

            if (data != null) {
                String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);

                etToEmail.setText(accountName);
                etToEmail.post(() -> etToEmail.setSelection(accountName.length()));

                // Cleared first so the list holds only the latest picked account.
                addedEmails.clear();
                addedEmails.add(accountName);
            }
        }
        // The parent is called for every result, whether handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
