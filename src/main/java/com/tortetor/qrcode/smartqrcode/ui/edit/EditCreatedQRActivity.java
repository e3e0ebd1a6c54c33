/*
 * Hosts the editor for a QR code that was created earlier, identified by the id passed in the
 * launching intent. onCreate attaches a presenter that loads the stored text and parses it. The
 * presenter then calls showEntity, which picks an editing fragment from the entity's type string
 * and hands it the entity. When that fragment reports its encoded result through onEncoded, the
 * presenter saves it under the same id, the id is returned as the activity result, and the
 * activity finishes. The keyboard is hidden on stop and on destroy.
 */
package com.tortetor.qrcode.smartqrcode.ui.edit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.base.BaseActivity;
import com.tortetor.qrcode.smartqrcode.base.BaseFragment;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.ui.create.contact.ContactFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.email.EmailFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.event.EventFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.location.LocationFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.message.MessageFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.phone.PhoneFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.text.TextFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.website.WebSiteFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.wifi.WiFiFragment;
import com.tortetor.qrcode.smartqrcode.util.FragmentHelper;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;
import com.tortetor.qrcode.smartqrcode.util.Logger;

public class EditCreatedQRActivity extends BaseActivity
        implements EditCreatedQRView {
    /**
     * The editor chosen by showEditor; it stays null if the type string matches none of the
     * checks.
     */
    public BaseFragment fragment;
    /**
     * Set only when the intent carries the id; onEncoded reuses it both to save and to return, so
     * it is null if nothing was loaded.
     */
    private Long qrCodeId;

    @BindView(R.id.fr_container_edit)
    FrameLayout frContainer;

    private EditCreatedQRPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_qr_code);

        ButterKnife.bind(this);
        presenter = new EditCreatedQRPresenter();
        presenter.attachView(this);
        // With no extra or no key, nothing is loaded and the container stays empty.
        loadFromIntent();
    }

    /**
     * The checks are separate ifs, and each type string matches at most one of them. Email and
     * telephone are compared case-sensitively and the rest ignore case. For example, "qr_wifi"
     * opens WiFiFragment, but "qr_email" opens nothing.
     */
    private void showEditor(QRCodeEntity entity) {
        String type = entity.getType();
        //Show fragment
        if (type.equals("QR_EMAIL")) {
            fragment = new EmailFragment();
            FragmentHelper.showFragment(fragment, false
                    , "FR_EMAIL",
                    getSupportFragmentManager(), R.id.fr_container_edit);
        }
        if (type.equals("QR_TELEPHONE")) {
            fragment = new PhoneFragment();
            FragmentHelper.showFragment(fragment, false
                    , "FR_PHONE",
                    getSupportFragmentManager(), R.id.fr_container_edit);
        }
        if (type.equalsIgnoreCase("QR_MESSAGE")) {
            fragment = new MessageFragment();
            FragmentHelper.showFragment(fragment, false
                    , "FR_MESSAGE",
                    getSupportFragmentManager(), R.id.fr_container_edit);
        }
        if (type.equalsIgnoreCase("QR_LOCATION")) {
            fragment = new LocationFragment();
            FragmentHelper.showFragment(fragment, false, "FR_LOCATION",
                    getSupportFragmentManager(), R.id.fr_container_edit);
        }
        if (type.equalsIgnoreCase("QR_EVENT")) {
            fragment = new EventFragment();
            FragmentHelper.showFragment(fragment, false, "FR_EVENT",
                    getSupportFragmentManager(), R.id.fr_container_edit);
        }
        if (type.equalsIgnoreCase("QR_CONTACT")) {
            fragment = new ContactFragment();
            FragmentHelper.showFragment(fragment, false, "FR_CONTACT",
                    getSupportFragmentManager(), R.id.fr_container_edit);
        }
        if (type.equalsIgnoreCase("QR_TEXT")) {
            fragment = new TextFragment();
            FragmentHelper.showFragment(fragment, false, "FR_TEXT",
                    getSupportFragmentManager(), R.id.fr_container_edit);
        }
        if (type.equalsIgnoreCase("QR_WIFI")) {
            fragment = new WiFiFragment();
            FragmentHelper.showFragment(fragment, false, "FR_WIFI",
                    getSupportFragmentManager(), R.id.fr_container_edit);
        }
        if (type.equalsIgnoreCase("QR_URL")) {
            fragment = new WebSiteFragment();
            FragmentHelper.showFragment(fragment, false, "FR_WEBSITE",
                    getSupportFragmentManager(), R.id.fr_container_edit);
        }
        // With no match on the first call, the field is still null, so no listener is set and the
        // entity is not delivered.
        if (fragment != null) {
            // The activity is the QREncodeCallback, so the fragment's encoded result comes back
            // through onEncoded.
            fragment.setEditListener(this);
            fragment.onEntityLoaded(entity);
        }
    }

    private void loadFromIntent() {
        Logger.debug(getIntent().getExtras());
        // The key check is needed because Bundle.getLong returns 0 for a missing key, which would
        // load id 0.
        if ((getIntent().getExtras() != null) && (getIntent().getExtras().containsKey("CREATED_QR_CODE_ID"))) {
            qrCodeId = getIntent().getExtras().getLong("CREATED_QR_CODE_ID");
            presenter.loadQRCode(qrCodeId);
        }
    }

    @Override
    public void showEntity(QRCodeEntity entity) {
        showEditor(entity);
    }

    @Override
    public void onEncoded(QREncode encode) {
        // The presenter saves synchronously and may skip the save when the content already exists.
        // The same id is returned either way.
        presenter.saveQRCode(encode, qrCodeId);
        Intent intent = new Intent();
        intent.putExtra("CREATED_QR_CODE_ID", qrCodeId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the presenter is detached and the activity is torn down.
        KeyboardUtils.setKeyboardVisible(this, false);
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard whenever the activity leaves the screen, not only when it is
        // destroyed.
        KeyboardUtils.setKeyboardVisible(this, false);
    }

}
