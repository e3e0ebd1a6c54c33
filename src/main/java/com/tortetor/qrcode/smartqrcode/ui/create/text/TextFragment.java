/*
 * Lets the user type free text and asks CreatePresenter to encode it as a QR code; it can also
 * reopen a loaded text entity for editing. onEntityLoaded stores the entity's QRText, and
 * onCreateView prefills the field from it, so the prefill appears only if the entity arrived
 * before the view was created. The presenter answers through the CreateView callbacks showError
 * and showQrCode. When a QRText was loaded, showQrCode passes the result to forwardEncode,
 * otherwise it shows the encode details, and both paths end with goBack.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.text;

import android.content.Context;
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

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.ui.create.LoadingFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.CreateView;
import com.tortetor.qrcode.smartqrcode.ui.create.CreatePresenter;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRText;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;
import com.tortetor.qrcode.smartqrcode.ui.edit.EditCreatedQRActivity;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;

public class TextFragment extends LoadingFragment implements CreateView {

    @BindView(R.id.et_input_text)
    AutoCompleteTextView etInputText;
    @BindView(R.id.iv_save_qr_code)
    ImageView ivSaveQRText;
    @BindView(R.id.view_back_create)
    ViewGroup viewBackCreate;
    @BindView(R.id.tv_number_text)
    TextView tvNumberText;
    /**
     * Holds the activity captured in onCreateView, so it is null until then; the presenter and the
     * keyboard calls use it.
     */
    private Context context;
    private CreatePresenter presenter;
    /**
     * Only onEntityLoaded sets this, and only for a text entity; a non-null value makes showQrCode
     * take the forwardEncode path.
     */
    private QRText qrText;

    public void showQRText() {
        if (qrText != null && qrText.getText() != null) {
            // This runs after ButterKnife.bind, so the text watcher is already attached and this
            // setText also refreshes the character counter.
            etInputText.setText(qrText.getText());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subview_create_text, container, false);
        ButterKnife.bind(this, view);

        context = getActivity();

        // Each view creation builds and attaches a new presenter.
        presenter = new CreatePresenter(context);
        presenter.attachView(this);

        showQRText();

        return view;
    }

    // Marks the input field when the presenter rejects the text input.
    @Override
    public void showError(String error) {
        // Only the "TEXT" code is acted on and any other code leaves the view unchanged; the code
        // must be non-null, because a string switch throws on null.
        switch (error) {
            case "TEXT":
                etInputText.requestFocus();
                KeyboardUtils.showKeyboard(context, etInputText);
                etInputText.setError(getString(R.string.error_input_text));
                break;
        }
    }

    @OnClick(R.id.view_back_create)
    void backTextCreate() {
        // If the host is neither of these two activities, the back view does nothing.
        if (getActivity() instanceof EditCreatedQRActivity) {
            goBack();
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity())
                    .getCreateListFragment()
                    .getSupportFragmentManager().popBackStack();
        }
    }

    @OnClick(R.id.iv_save_qr_code)
    void createQREncodeText() {
        final String text = etInputText.getText().toString();
        presenter.createText(text);
    }

    // Shows how many of the 200 allowed characters are left.
    @OnTextChanged(R.id.et_input_text)
    void changeNumberText() {
        // Example: with 15 characters in the field the counter shows "185".
        tvNumberText.setText("" + (200 - etInputText.getText().length()));
    }

    @Override
    public void onEntityLoaded(QRCodeEntity entity) {
        super.onEntityLoaded(entity);
        // Only entities of type "QR_TEXT" that carry a QRText are kept; any other entity leaves
        // qrText as it was, which may be a value from an earlier load.
        if (entity != null && entity.getType().equals("QR_TEXT") && entity.getQrText() != null) {
            qrText = entity.getQrText();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the screen refocuses the field and reopens
        // the keyboard.
        etInputText.requestFocus();
        KeyboardUtils.showKeyboard(context, etInputText);
    }

    @Override
    public void clearErrors() {
        // The field's own error is cleared before the inherited clearing runs.
        etInputText.setError(null);
        super.clearErrors();
    }

    @Override
    public void showQrCode(QREncode qrEncode) {
        if (qrText != null) {
            forwardEncode(qrEncode);
        } else {
            AppHelper.showEncodeDetails(context, qrEncode);
        }
        // goBack runs after either branch, so the screen is left once the code has been handled.
        goBack();
    }

}
