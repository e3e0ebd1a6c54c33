package com.tortetor.qrcode.smartqrcode.ui.dialogs;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tortetor.qrcode.smartqrcode.R;

class RadioSelectAdapter$RadioSelectViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.radio_button)
    RadioButton cbSelect;

    /**
     * Passes a null item view to the base constructor; the views are set by the binding class.
     */
    protected RadioSelectAdapter$RadioSelectViewHolder() {
        super(null);
    }
}
