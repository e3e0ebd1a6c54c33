/*
 * Builds and edits Wi-Fi QR codes through a three-field form. onEntityLoaded may store a loaded
 * network in qrWifi, and onCreateView binds the views, attaches a CreatePresenter and fills the
 * form from qrWifi. Within this class the form is filled only there, so an entity must arrive
 * before the view is created for its values to show. The save button hands the raw inputs to the
 * presenter, which answers through the CreateView callbacks: showError marks a field, and
 * showQrCode takes the result and leaves the screen.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.wifi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRWifi;
import com.tortetor.qrcode.smartqrcode.ui.create.CreatePresenter;
import com.tortetor.qrcode.smartqrcode.ui.create.CreateView;
import com.tortetor.qrcode.smartqrcode.ui.create.LoadingFragment;
import com.tortetor.qrcode.smartqrcode.ui.edit.EditCreatedQRActivity;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;

/**
 * Form for a Wi-Fi QR code: network name, password and encryption. It edits an existing code when
 * onEntityLoaded has set qrWifi, and otherwise creates a new one.
 */
public class WiFiFragment extends LoadingFragment implements CreateView {

    @BindView(R.id.et_ssid_wifi)
    AutoCompleteTextView etSsidWifi;
    @BindView(R.id.et_password_wifi)
    AutoCompleteTextView etPasswordWifi;
    @BindView(R.id.sp_encryption_wifi)
    Spinner spEncryptionWifi;
    @BindView(R.id.iv_save_qr_code)
    ImageView ivSaveQrWifi;
    @BindView(R.id.view_back_create)
    ViewGroup viewBackCreate;
    /**
     * The hosting activity, taken in onCreateView; the presenter, the keyboard calls and the
     * details screen all use it.
     */
    private Context context;
    /**
     * A new presenter is built each time the view is created, and it reports back to this fragment
     * as its CreateView.
     */
    private CreatePresenter presenter;
    /**
     * Null for a new code. When set, it both fills the form and makes showQrCode forward the
     * result instead of showing details.
     */
    private QRWifi qrWifi;

    /**
     * Fills the form from the loaded network. A null field shows as empty text, and an encryption
     * the spinner does not list leaves its selection as it is.
     */
    public void showQRWifi() {
        if (qrWifi != null) {
            etSsidWifi.setText(qrWifi.getSsid() == null ? "" : qrWifi.getSsid());
            // Puts the cursor after the last character of the name.
            etSsidWifi.setSelection(etSsidWifi.getText().length());
            etPasswordWifi.setText(qrWifi.getPassword() == null ? "" : qrWifi.getPassword());
            SpinnerAdapter encryptions = spEncryptionWifi.getAdapter();
            for (int i = 0; i < encryptions.getCount(); i++) {
                // The match ignores case, so a stored "wpa" would select a listed "WPA". A null
                // encryption matches no entry, because equalsIgnoreCase(null) is false.
                if (encryptions.getItem(i).toString().equalsIgnoreCase(qrWifi.getNetworkEncryption())) {
                    // The first matching entry wins.
                    spEncryptionWifi.setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subview_create_wifi, container, false);
        // Taken before binding and before the presenter is built, since both the presenter and
        // later keyboard calls use it.
        context = getActivity();
        // Binding must come before showQRWifi, which writes into the bound fields.
        ButterKnife.bind(this, view);

        presenter = new CreatePresenter(context);
        presenter.attachView(this);

        // This is the only call in this class that fills the form, so qrWifi must already be set
        // here for an edit to show its values.
        showQRWifi();

        return view;
    }

    // Marks the field the presenter rejected; the name is checked before the password.
    @Override
    public void showError(String error) {
        // Any other error string is ignored and leaves the form unchanged.
        switch (error) {
            case "ID_WIFI":
                // Focus is moved first so that the keyboard opens for that field.
                etSsidWifi.requestFocus();
                KeyboardUtils.showKeyboard(context, etSsidWifi);
                etSsidWifi.setError(getString(R.string.error_input_ssid));
                break;
            case "PASSWORD_WIFI":
                etPasswordWifi.requestFocus();
                KeyboardUtils.showKeyboard(context, etPasswordWifi);
                etPasswordWifi.setError(getString(R.string.error_input_password));
                break;
        }
    }

    @OnClick(R.id.view_back_create)
    void backWifiCreate() {
        // Hosts other than these two activities get no back action.
        if (getActivity() instanceof EditCreatedQRActivity) {
            // On the edit screen the fragment leaves through its own goBack.
            goBack();
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity())
                    .getCreateListFragment()
                    .getSupportFragmentManager().popBackStack();
        }
    }

    @OnClick(R.id.iv_save_qr_code)
    void createQREncodeWifi() {
        // The fields go to the presenter unchecked; the encryption is the spinner's shown entry.
        final String ssid = etSsidWifi.getText().toString();
        final String password = etPasswordWifi.getText().toString();
        final String encryption = spEncryptionWifi.getSelectedItem().toString();
        // Checking and encoding happen in the presenter, which answers with showError or
        // showQrCode.
        presenter.createWifi(ssid, password, encryption);
    }

    @Override
    public void onEntityLoaded(QRCodeEntity entity) {
        super.onEntityLoaded(entity);
        // Only a Wi-Fi entity with a Wi-Fi payload is kept; other types leave qrWifi as it was.
        if (entity != null && entity.getType().equals("QR_WIFI") && entity.getQrWifi() != null) {
            // showQRWifi reads this payload, and showQrCode tests it to choose its branch.
            qrWifi = entity.getQrWifi();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume puts the focus back on the network name, the first field.
        etSsidWifi.requestFocus();
    }

    @Override
    public void clearErrors() {
        // The fields are null whenever views are not bound, so errors are cleared only when they
        // exist.
        if (etSsidWifi != null) {
            etSsidWifi.setError(null);
        }
        if (etPasswordWifi != null) {
            etPasswordWifi.setError(null);
        }
        // The base class clears its own errors after this form's fields are cleared.
        super.clearErrors();
    }

    @Override
    public void showQrCode(QREncode qrEncode) {
        // Editing an existing network forwards the result; a new one shows its details. Both
        // branches go back.
        if (qrWifi != null) {
            forwardEncode(qrEncode);
        } else {
            AppHelper.showEncodeDetails(context, qrEncode);
        }
        // goBack runs after either branch, so the form closes once a code has been made.
        goBack();
    }
}
