/*
 * Connects the views of one created-QR list row to the fields of a CreatedAdapter.ViewHolder and
 * detaches them again. The constructor assigns each required view found by id in the row. unbind
 * clears those fields and throws if called a second time.
 */
package com.tortetor.qrcode.smartqrcode.ui.history.create;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import com.daimajia.swipe.SwipeLayout;
import com.tortetor.qrcode.smartqrcode.R;

public class CreatedAdapter$ViewHolder_ViewBinding implements Unbinder {

  private CreatedAdapter.ViewHolder target;

  public CreatedAdapter$ViewHolder_ViewBinding(CreatedAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from source or the view has the wrong
    // class, naming the field in the message.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_item, "field 'swipeLayout'", SwipeLayout.class);
    target.ivThumbnailItem = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail_item, "field 'ivThumbnailItem'", ImageView.class);
    target.tvTitleItem = Utils.findRequiredViewAsType(source, R.id.tv_title_item, "field 'tvTitleItem'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time_item, "field 'tvDateTime'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_item, "field 'ivDelete'", ImageView.class);
    target.llDetailsItem = Utils.findRequiredViewAsType(source, R.id.ll_details_item, "field 'llDetailsItem'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CreatedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared, which the check above relies on.
    this.target = null;

    target.swipeLayout = null;
    target.ivThumbnailItem = null;
    target.tvTitleItem = null;
    target.tvDateTime = null;
    target.ivDelete = null;
    target.llDetailsItem = null;
  }
}
