/*
 * Fills EmailHolder's text field from a row view and clears it again on unbind. The binding keeps
 * the holder in target so that unbind can reach it, and unbind may follow the constructor only
 * once.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.email;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class EmailHolder_ViewBinding implements Unbinder {
    private EmailHolder target;

    public EmailHolder_ViewBinding(EmailHolder target, View source) {
        this.target = target;

        // Throws if the row has no tv_email_item view or that view is not a TextView.
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email_item, "field 'tvEmail'", TextView.class);
    }

    @Override
    public void unbind() {
        EmailHolder target = this.target;
        // Unbinding works once only: target is nulled before the field, so a second call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field lets the holder drop its reference to the row's view.
        target.tvEmail = null;
    }
}
