/*
 * Fills a ListCreateHolder's icon, title and row-container fields from its row view by resource
 * id, and clears them again in unbind.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class ListCreateAdapter$ListCreateHolder_ViewBinding implements Unbinder {
  private ListCreateAdapter.ListCreateHolder target;

  public ListCreateAdapter$ListCreateHolder_ViewBinding(ListCreateAdapter.ListCreateHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if item_create_list lacks the id or the view has a different type.
    target.ivCreate = Utils.findRequiredViewAsType(source, R.id.iv_item_create, "field 'ivCreate'", ImageView.class);
    target.tvTitleCreate = Utils.findRequiredViewAsType(source, R.id.tv_title_item_create, "field 'tvTitleCreate'", TextView.class);
    target.viewGroupItemCreate = Utils.findRequiredViewAsType(source, R.id.view_group_item_create, "field 'viewGroupItemCreate'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ListCreateAdapter.ListCreateHolder t = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    t.ivCreate = null;
    t.tvTitleCreate = null;
    t.viewGroupItemCreate = null;
  }
}
