package com.tortetor.qrcode.smartqrcode.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;

/**
 * Rate prompt; the host hears the choice through the RateListener given to setListener.
 */
public class RateAppDialogFragment extends b.k.a.c_2 implements View.OnClickListener {

    RateListener listener;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_rate_app, container, false);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_rate).setOnClickListener(this);
        view.findViewById(R.id.btn_later).setOnClickListener(this);
        return view;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // No-title dialog style
        b(1, z0());
    }

    @Override
    public void f0() {
        super.f0();
    }

    @Override
    public void onClick(View view) {
        // A tap that AppHelper reports as a double click is ignored entirely, including the w0()
        // call below.
        if (AppHelper.isDoubleClick()) {
            return;
        }
        // btn_later has no case, so it notifies no listener; every tap that gets here reaches
        // w0().
        switch (view.getId()) {
            case R.id.btn_cancel:
                // With no listener set, the tap only reaches w0().
                if (listener != null)
                    listener.onCancel();
                break;

            case R.id.btn_rate:
                if (listener != null)
                    listener.onRate();
                break;
        }
        w0();
    }

    @Override
    public void j0() {
        super.j0();
        if (y0().getWindow() != null) {
            // Nine tenths of the decor view width from r(), multiplied before dividing, so 1080 px
            // gives 972 px; the height wraps content.
            int width = r().getWindow().getDecorView().getWidth() * 9 / 10;
            y0().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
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
