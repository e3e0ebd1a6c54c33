package com.tortetor.qrcode.smartqrcode.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.ui.edit.QREncodeCallback;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;

/**
 * Keeps typed references to the host activity, set in onAttach, and forwards encode results to an
 * optional listener.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    private BaseActivity baseActivity;
    private MainActivity mainActivity;
    private QREncodeCallback editListener;

    public void goBack() {
        // Without a BaseActivity host, this calls finish() on what r() returns.
        if (baseActivity != null) {
            baseActivity.onBackPressed();
        } else {
            r().finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The two checks are independent. A host that is not of a given type leaves that field
        // null, so callers must check the getters.
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
            baseActivity.onSetup();
        }
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    public void forwardEncode(QREncode encode) {
        // Does nothing until setEditListener has supplied a listener.
        if (editListener != null) editListener.onEncoded(encode);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        g(false);
    }

    @Override
    public void d0() {
        // Host dialogs are dismissed before super runs.
        if (baseActivity != null) baseActivity.dismissLoadingDialog();
        if (baseActivity != null) baseActivity.dismissProgressDialog();
        super.d0();
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setEditListener(QREncodeCallback editListener) {
        this.editListener = editListener;
    }

    /**
     * Empty. BaseActivity implements it.
     */
    public interface Callback {
    }

    public void onEntityLoaded(QRCodeEntity entity) {
    }

    public void onViewsReady() {
    }

}
