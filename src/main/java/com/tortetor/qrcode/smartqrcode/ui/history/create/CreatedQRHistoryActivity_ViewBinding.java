/*
 * Wires CreatedQRHistoryActivity to its layout. The constructor fills the three view fields and
 * sets debounced click listeners on the back and delete buttons, which call onBack and onDelete.
 * unbind clears the fields, removes both listeners, and throws if run a second time.
 */
package com.tortetor.qrcode.smartqrcode.ui.history.create;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class CreatedQRHistoryActivity_ViewBinding implements Unbinder {

  private CreatedQRHistoryActivity target;
  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View backButton;
  private View deleteButton;

  public CreatedQRHistoryActivity_ViewBinding(CreatedQRHistoryActivity target, View source) {
    this.target = target;

    target.rvCreatedQRCode = Utils.findRequiredViewAsType(source, R.id.rv_created_qr_code, "field 'rvCreatedQRCode'", RecyclerView.class);
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmptyView'", RelativeLayout.class);
    target.frContainerAds = Utils.findRequiredViewAsType(source, R.id.fr_container_ads, "field 'frContainerAds'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    backButton = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap calls
    // onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_created_qr, "method 'onDelete'");
    deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    CreatedQRHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of touching already-cleared
    // buttons.
    this.target = null;

    target.rvCreatedQRCode = null;
    target.rlEmptyView = null;
    target.frContainerAds = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    backButton.setOnClickListener(null);
    backButton = null;
    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }
}
