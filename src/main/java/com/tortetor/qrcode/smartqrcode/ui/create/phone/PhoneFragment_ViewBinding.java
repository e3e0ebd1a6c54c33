/*
 * Attaches PhoneFragment's fields and click handlers to its inflated layout and removes them on
 * unbind. Each required view is looked up by id, failing with the quoted description if it is
 * absent or of the wrong type. The import frame, save icon and back view each get a debouncing
 * click listener that calls the matching fragment method. Those three views are kept so unbind can
 * clear their listeners; afterwards the fragment's fields are null, and a second unbind throws.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class PhoneFragment_ViewBinding implements Unbinder {
    private PhoneFragment target;

    private View viewImportPhone;
    private View viewSaveQrCode;
    private View viewBackCreate;

    public PhoneFragment_ViewBinding(final PhoneFragment target, View source) {
        this.target = target;
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fr_import_phone, "field 'frImportPhone' and method 'openPhoneFromSystem'");
        target.frImportPhone = Utils.castView(view, R.id.fr_import_phone, "field 'frImportPhone'", FrameLayout.class);
        viewImportPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openPhoneFromSystem();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivSaveQRPhone' and method 'createQREncodePhone'");
        target.ivSaveQRPhone = Utils.castView(view, R.id.iv_save_qr_code, "field 'ivSaveQRPhone'", ImageView.class);
        viewSaveQrCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createQREncodePhone();
            }
        });
        // The back view is bound only for its click handler; the fragment has no field for it, so
        // nothing is assigned.
        view = Utils.findRequiredView(source, R.id.view_back_create, "method 'backPhoneCreate'");
        viewBackCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backPhoneCreate();
            }
        });
    }

    @Override
    public void unbind() {
        PhoneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNumber = null;
        target.frImportPhone = null;
        target.ivSaveQRPhone = null;

        // Listeners are removed from the stored views so they no longer call into the released
        // fragment.
        viewImportPhone.setOnClickListener(null);
        viewImportPhone = null;
        viewSaveQrCode.setOnClickListener(null);
        viewSaveQrCode = null;
        viewBackCreate.setOnClickListener(null);
        viewBackCreate = null;
    }
}
