/*
 * Connects EmailFragment's layout to its fields and handlers. The constructor looks up each view
 * by id, assigns it to the matching fragment field, and registers listeners that call the
 * fragment's annotated methods. unbind reverses all of it. The constructor must run before any
 * handler fires, and unbind may run only once, since a second call throws.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.email;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class EmailFragment_ViewBinding implements Unbinder {
    private EmailFragment target;

    /**
     * Views that carry listeners are kept so unbind can detach exactly the listeners registered
     * here.
     */
    private View messageView;
    private TextWatcher messageWatcher;
    private View saveButton;
    private View addButton;
    private View backButton;

    public EmailFragment_ViewBinding(final EmailFragment target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing from the layout or the view has the wrong
        // type; the string names the field for that error message.
        target.etToEmail = Utils.findRequiredViewAsType(source, R.id.et_to_email, "field 'etToEmail'", AutoCompleteTextView.class);
        target.etSubjectEmail = Utils.findRequiredViewAsType(source, R.id.et_subject_email, "field 'etSubjectEmail'", AutoCompleteTextView.class);

        View messageView = Utils.findRequiredView(source, R.id.et_input_message_email, "field 'etInputMessageEmail' and method 'changeTextMessage'");
        target.etInputMessageEmail = Utils.castView(messageView, R.id.et_input_message_email, "field 'etInputMessageEmail'", AutoCompleteTextView.class);
        this.messageView = messageView;
        // Only onTextChanged is forwarded, so the counter updates on every edit; the before and
        // after hooks do nothing.
        messageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.changeTextMessage();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) messageView).addTextChangedListener(messageWatcher);

        View saveButton = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivSaveQREmail' and method 'createQRCode'");
        target.ivSaveQREmail = Utils.castView(saveButton, R.id.iv_save_qr_code, "field 'ivSaveQREmail'", ImageView.class);
        this.saveButton = saveButton;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap runs
        // createQRCode once.
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createQRCode();
            }
        });

        View addButton = Utils.findRequiredView(source, R.id.iv_add_email, "field 'ivAddEmail' and method 'addEmail'");
        target.ivAddEmail = Utils.castView(addButton, R.id.iv_add_email, "field 'ivAddEmail'", ImageView.class);
        this.addButton = addButton;
        addButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addEmail();
            }
        });

        View backButton = Utils.findRequiredView(source, R.id.view_back_create, "field 'viewBackCreateEmail' and method 'backEmailCreate'");
        target.viewBackCreateEmail = Utils.castView(backButton, R.id.view_back_create, "field 'viewBackCreateEmail'", ViewGroup.class);
        this.backButton = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backEmailCreate();
            }
        });

        // The counter view has no listener, so only its field is assigned.
        target.tvNumberTextEmail = Utils.findRequiredViewAsType(source, R.id.tv_number_text_email, "field 'tvNumberTextEmail'", TextView.class);
    }

    @Override
    public void unbind() {
        EmailFragment target = this.target;
        // Nulling target before the cleanup makes a second unbind fail here instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment fields are nulled so the fragment keeps no view references after unbind.
        target.etToEmail = null;
        target.etSubjectEmail = null;
        target.etInputMessageEmail = null;
        target.ivSaveQREmail = null;
        target.ivAddEmail = null;
        target.viewBackCreateEmail = null;
        target.tvNumberTextEmail = null;

        ((TextView) messageView).removeTextChangedListener(messageWatcher);
        messageWatcher = null;
        messageView = null;

        // Click listeners are cleared so the released views no longer call into the fragment.
        saveButton.setOnClickListener(null);
        saveButton = null;
        addButton.setOnClickListener(null);
        addButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
