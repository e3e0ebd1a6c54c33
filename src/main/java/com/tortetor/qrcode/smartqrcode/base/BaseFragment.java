/*
 * Base for the app's fragments that captures the host in onAttach: a BaseActivity host is kept for
 * going back and for dismissing its dialogs, and a MainActivity host is kept separately. Views
 * come from createView, which onCreateView calls and which returns null unless overridden.
 * Activity results pass through handleActivityResult, which subclasses can override, and encoded
 * results go to an optional QREncodeCallback.
 */
package com.tortetor.qrcode.smartqrcode.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.ui.edit.QREncodeCallback;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;

public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Null when the host is not a BaseActivity, in which case goBack and onDestroy skip it.
     */
    private BaseActivity baseActivity;
    private MainActivity mainActivity;
    private QREncodeCallback editListener;

    public void goBack() {
        // Without a BaseActivity host, this calls finish() on what getActivity() returns.
        if (baseActivity != null) {
            baseActivity.onBackPressed();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
            // The host's onSetup runs on each attach of every fragment.
            baseActivity.onSetup();
        }
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    /**
     * Does nothing until setEditListener has been called with a listener.
     */
    public void forwardEncode(QREncode encode) {
        if (editListener != null) editListener.onEncoded(encode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    /**
     * Builds the view for fragments that override this instead of onCreateView.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * BaseActivity passes every result to every fragment it holds, so this also sees request codes
     * the fragment did not start.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true when the fragment has nothing of its own to do on back.
     */
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onDestroy() {
        // The loading and progress dialogs belong to the host, so a fragment being destroyed
        // closes them for the whole activity.
        if (baseActivity != null) baseActivity.dismissLoadingDialog();
        if (baseActivity != null) baseActivity.dismissProgressDialog();
        super.onDestroy();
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

    public interface Callback {
    }

    public void onEntityLoaded(QRCodeEntity entity) {
    }

    public void clearErrors() {
    }

}
