/*
 * Connects EditCreatedQRActivity's container field to the inflated layout, and clears it again in
 * unbind.
 */
package com.tortetor.qrcode.smartqrcode.ui.edit;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class EditCreatedQRActivity_ViewBinding implements Unbinder {
    private EditCreatedQRActivity target;

    public EditCreatedQRActivity_ViewBinding(EditCreatedQRActivity target, View source) {
        this.target = target;

        target.frContainer = Utils.findRequiredViewAsType(source, R.id.fr_container_edit, "field 'frContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        EditCreatedQRActivity target = this.target;
        // Calling unbind a second time throws, because the target is cleared after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frContainer = null;
    }
}
