/*
 * Connects MessageFragment's annotated fields and handlers to the views of its inflated layout,
 * and detaches them later. The constructor looks up each required view by id, failing with the
 * quoted field or method description if a view is absent or of the wrong type. It assigns each
 * view to the fragment and wires the message text watcher and three click listeners to the
 * fragment's methods. Views that carry listeners are kept in fields so unbind can remove those
 * listeners and drop every reference; unbind may run only once.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.message;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class MessageFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the bindings as released.
     */
    private MessageFragment target;

    /**
     * Kept only so unbind can remove the watcher from this same view.
     */
    private View viewTypeMessage;
    private TextWatcher typeMessageWatcher;
    private View viewSaveQrCode;
    private View viewBackCreate;
    private View viewRowAddMessage;

    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;
        target.etInputPhoneMessage = Utils.findRequiredViewAsType(source, R.id.et_input_phone_message, "field 'etInputPhoneMessage'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.et_type_message, "field 'etContentMessage' and method 'changeTextMessage'");
        target.etContentMessage = Utils.castView(view, R.id.et_type_message, "field 'etContentMessage'", EditText.class);
        viewTypeMessage = view;
        // Only onTextChanged forwards to the fragment, so the remaining-character counter updates
        // on every edit; the other two callbacks are empty.
        typeMessageWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.changeTextMessage();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(typeMessageWatcher);
        view = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivSaveQRMessage' and method 'createQRCode'");
        target.ivSaveQRMessage = Utils.castView(view, R.id.iv_save_qr_code, "field 'ivSaveQRMessage'", ImageView.class);
        viewSaveQrCode = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap triggers one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createQRCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_back_create, "field 'viewBackCreateMessage' and method 'backMessageCreate'");
        target.viewBackCreateMessage = Utils.castView(view, R.id.view_back_create, "field 'viewBackCreateMessage'", ViewGroup.class);
        viewBackCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backMessageCreate();
            }
        });
        // The counter label has no listener, so no separate reference is kept for unbind.
        target.tvNumberEvent = Utils.findRequiredViewAsType(source, R.id.tv_number_text_event, "field 'tvNumberEvent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_row_add_message, "field 'ivRowAddMessage' and method 'addPhoneNumber'");
        target.ivRowAddMessage = Utils.castView(view, R.id.iv_row_add_message, "field 'ivRowAddMessage'", ImageView.class);
        viewRowAddMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPhoneNumber();
            }
        });
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // A second call throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInputPhoneMessage = null;
        target.etContentMessage = null;
        target.ivSaveQRMessage = null;
        target.viewBackCreateMessage = null;
        target.tvNumberEvent = null;
        target.ivRowAddMessage = null;

        ((TextView) viewTypeMessage).removeTextChangedListener(typeMessageWatcher);
        typeMessageWatcher = null;
        viewTypeMessage = null;
        viewSaveQrCode.setOnClickListener(null);
        viewSaveQrCode = null;
        viewBackCreate.setOnClickListener(null);
        viewBackCreate = null;
        viewRowAddMessage.setOnClickListener(null);
        viewRowAddMessage = null;
    }
}
