/*
 * Lets the user enter a URL and asks CreatePresenter to encode it as a QR code; it can also reopen
 * a loaded URL entity for editing. onEntityLoaded keeps the entity's QRUrl, and onCreateView
 * prefills the field from it, so the prefill needs the entity to arrive before the view is
 * created. Results come back through the CreateView callbacks: showError marks the field, and
 * showQrCode either forwards the encode when a QRUrl was loaded or shows its details, then calls
 * goBack.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.website;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.ui.create.LoadingFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.CreateView;
import com.tortetor.qrcode.smartqrcode.ui.create.CreatePresenter;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRUrl;
import com.tortetor.qrcode.smartqrcode.util.Logger;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;
import com.tortetor.qrcode.smartqrcode.ui.edit.EditCreatedQRActivity;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;

public class WebSiteFragment extends LoadingFragment implements CreateView {

    @BindView(R.id.et_input_url)
    AutoCompleteTextView etInputUrl;
    @BindView(R.id.iv_save_qr_code)
    ImageView ivSaveQrUrl;
    @BindView(R.id.view_back_create)
    ViewGroup viewBackCreate;
    private Context context;
    private CreatePresenter presenter;
    /**
     * Only "QR_URL" entities set this; a non-null value switches showQrCode to forwardEncode.
     */
    private QRUrl qrUrl;

    public void showQRUrl() {
        if (qrUrl != null) {
            Logger.debug("qrUrl.uri: " + qrUrl.getUri());
            // A null uri becomes an empty field, and setSelection then puts the cursor at the end
            // of the text; for example, after a 19-character URL the cursor sits at position 19.
            etInputUrl.setText(qrUrl.getUri() == null ? "" : qrUrl.getUri());
            etInputUrl.setSelection(etInputUrl.getText().length());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subview_create_website, container, false);
        // context is set before binding, and so before the presenter receives it.
        context = getActivity();
        ButterKnife.bind(this, view);

        presenter = new CreatePresenter(context);
        presenter.attachView(this);

        showQRUrl();

        return view;
    }

    // Marks the input field when the presenter rejects the URL input.
    @Override
    public void showError(String error) {
        // Only "URL" is acted on and other codes are ignored; a null code throws in the string
        // switch.
        switch (error) {
            case "URL":
                etInputUrl.requestFocus();
                KeyboardUtils.showKeyboard(context, etInputUrl);
                etInputUrl.setError(getString(R.string.error_input_url));
                break;
        }
    }

    @OnClick(R.id.view_back_create)
    void backWebsiteCreate() {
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
    void createQREncodeWeb() {
        final String url = etInputUrl.getText().toString();
        // The field text is passed to the presenter untrimmed.
        presenter.createUrl(url);
    }


    @Override
    public void onEntityLoaded(QRCodeEntity entity) {
        super.onEntityLoaded(entity);
        // Other entity types, or an entity without a QRUrl, leave the previous qrUrl in place.
        if (entity != null && entity.getType().equals("QR_URL") && entity.getQrUrl() != null) {
            qrUrl = entity.getQrUrl();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the text screen, resuming only focuses the field and does not open the keyboard.
        etInputUrl.requestFocus();
    }

    @Override
    public void clearErrors() {
        // The null check lets clearErrors run while no view is bound, such as before onCreateView
        // or after unbind.
        if (etInputUrl != null) {
            etInputUrl.setError(null);
        }
        super.clearErrors();
    }

    @Override
    public void showQrCode(QREncode qrEncode) {
        if (qrUrl != null) {
            forwardEncode(qrEncode);
        } else {
            AppHelper.showEncodeDetails(context, qrEncode);
        }
        // goBack runs after both branches.
        goBack();
    }


}
