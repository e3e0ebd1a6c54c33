/*
 * Holds the e-mail text view of one list row; the field stays null until EmailHolder_ViewBinding
 * assigns it from the row's view.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.email;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tortetor.qrcode.smartqrcode.R;

/**
 * Row holder for one email address; tvEmail is set by its generated view binding.
 */
class EmailHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_email_item)
    TextView tvEmail;

    protected EmailHolder() {
        super(null);
    }
}
