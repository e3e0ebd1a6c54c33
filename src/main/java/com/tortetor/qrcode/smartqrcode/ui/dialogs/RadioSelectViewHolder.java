/*
 * Holds the label and radio button of one choice row. The constructor binds both from the row
 * view, so they are set as soon as the holder exists.
 */
package com.tortetor.qrcode.smartqrcode.ui.dialogs;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortetor.qrcode.smartqrcode.R;

class RadioSelectViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.radio_button)
    RadioButton cbSelect;

    /**
     * The views are set from itemView by the binding class.
     */
    protected RadioSelectViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
