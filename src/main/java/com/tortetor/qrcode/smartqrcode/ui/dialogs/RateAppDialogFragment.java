package com.tortetor.qrcode.smartqrcode.ui.dialogs;

import androidx.fragment.app.DialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;

/**
 * Rate prompt; the host hears the choice through the RateListener given to setListener.
 */
public class RateAppDialogFragment extends DialogFragment implements View.OnClickListener {

    RateListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_rate_app, container, false);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_rate).setOnClickListener(this);
        view.findViewById(R.id.btn_later).setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // A tap that AppHelper reports as a double click is ignored entirely, including the dismiss()
        // call below.
        if (AppHelper.isDoubleClick()) {
            return;
        }
        // btn_later has no case, so it notifies no listener; every tap that gets here reaches
        // dismiss().
        switch (view.getId()) {
            case R.id.btn_cancel:
                // With no listener set, the tap only reaches dismiss().
                if (listener != null)
                    listener.onCancel();
                break;

            case R.id.btn_rate:
                if (listener != null)
                    listener.onRate();
                break;
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog().getWindow() != null) {
            // Nine tenths of the decor view width from getActivity(), multiplied before dividing, so 1080 px
            // gives 972 px; the height wraps content.
            int width = getActivity().getWindow().getDecorView().getWidth() * 9 / 10;
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setListener(RateListener listener) {
        this.listener = listener;
    }

    public interface RateListener {
        void onRate();

        void onCancel();
    }
}
