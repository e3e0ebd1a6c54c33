/*
 * Connects DetailsEnCodeActivity's view fields and click handlers to the views of its layout, and
 * undoes that on unbind. The constructor finds each view by id and casts it to the field's type.
 * For the close, history, edit, save and share buttons, it also installs a debouncing listener
 * that calls the matching activity method. The share button has a listener but no field. The
 * button views are kept here so unbind can remove their listeners after nulling the activity's
 * fields.
 */
package com.tortetor.qrcode.smartqrcode.ui.details.generate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class DetailsEnCodeActivity_ViewBinding implements Unbinder {
    private DetailsEnCodeActivity target;

    private View viewOpenHistory;
    private View viewSave;
    private View viewShare;
    private View viewClose;
    private View viewEdit;

    public DetailsEnCodeActivity_ViewBinding(final DetailsEnCodeActivity target, View source) {
        this.target = target;

        target.ivQREncode = Utils.findRequiredViewAsType(source, R.id.iv_qr_encode, "field 'ivQREncode'", ImageView.class);
        target.ivQRTypeEncode = Utils.findRequiredViewAsType(source, R.id.iv_qr_type_encode, "field 'ivQRTypeEncode'", ImageView.class);

        // findRequiredView throws with this description when the id is missing, and castView then
        // checks the view's type.
        View view = Utils.findRequiredView(source, R.id.btn_close_qr_encode, "field 'viewCloseEncode' and method 'closeDetailsEncode'");
        target.viewCloseEncode = Utils.castView(view, R.id.btn_close_qr_encode, "field 'viewCloseEncode'", LinearLayout.class);
        // The view is kept here so unbind can detach the listener after the activity's field is
        // nulled.
        viewClose = view;
        // The debouncing listener ignores a click that comes too soon after the previous one, so a
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeDetailsEncode();
            }
        });

        target.tvTitleEncode = Utils.findRequiredViewAsType(source, R.id.tv_title_qr_encode, "field 'tvTitleEncode'", TextView.class);
        target.tvTimeEncode = Utils.findRequiredViewAsType(source, R.id.tv_qr_time_encode, "field 'tvTimeEncode'", TextView.class);
        target.tvContentEncode = Utils.findRequiredViewAsType(source, R.id.tv_qr_content_encode, "field 'tvContentEncode'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_open_created_qr_history, "field 'btnOpenCreatedQRHistory' and method 'openCreatedQRHistory'");
        target.btnOpenCreatedQRHistory = Utils.castView(view, R.id.btn_open_created_qr_history, "field 'btnOpenCreatedQRHistory'", LinearLayout.class);
        viewOpenHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openCreatedQRHistory();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_edit_qr_code, "field 'btnEditCreatedQR' and method 'editCreatedQR'");
        target.btnEditCreatedQR = Utils.castView(view, R.id.btn_edit_qr_code, "field 'btnEditCreatedQR'", LinearLayout.class);
        viewEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editCreatedQR();
            }
        });


        view = Utils.findRequiredView(source, R.id.btn_action_qr_save, "field 'btnSaveCreatedQR' and method 'actionSaveQREncode'");
        target.btnSaveCreatedQR = Utils.castView(view, R.id.btn_action_qr_save, "field 'btnSaveCreatedQR'", FrameLayout.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.actionSaveQREncode();
            }
        });

        // This view is bound only to a method, so no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.btn_action_qr_share, "method 'actionShareQREncode'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.actionShareQREncode();
            }
        });
    }

    @Override
    public void unbind() {
        DetailsEnCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind fails on the check above instead of clearing
        // fields twice.
        this.target = null;

        target.ivQREncode = null;
        target.ivQRTypeEncode = null;
        target.viewCloseEncode = null;
        target.tvTitleEncode = null;
        target.tvTimeEncode = null;
        target.tvContentEncode = null;
        target.btnOpenCreatedQRHistory = null;
        target.btnEditCreatedQR = null;
        target.btnSaveCreatedQR = null;

        // Removing the listeners stops clicks from reaching the activity after unbind.
        viewClose.setOnClickListener(null);
        viewClose = null;

        viewOpenHistory.setOnClickListener(null);
        viewOpenHistory = null;

        viewEdit.setOnClickListener(null);
        viewEdit = null;

        viewSave.setOnClickListener(null);
        viewSave = null;

        viewShare.setOnClickListener(null);
        viewShare = null;

    }
}
