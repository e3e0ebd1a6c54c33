/*
 * Binds a view holder's title and content TextViews to the views with those ids under the source
 * view, and clears them again on unbind. The first unbind nulls the holder reference, so any later
 * call throws.
 */
package com.tortetor.qrcode.smartqrcode.ui.details.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class QREntityDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private QREntityDetailsAdapter.MyViewHolder holder;

    public QREntityDetailsAdapter$MyViewHolder_ViewBinding(QREntityDetailsAdapter.MyViewHolder holder, View source) {
        this.holder = holder;

        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view is not a TextView.
        holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        QREntityDetailsAdapter.MyViewHolder holder = this.holder;

        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.tvTitle = null;
            holder.tvContent = null;
        }
    }
}
