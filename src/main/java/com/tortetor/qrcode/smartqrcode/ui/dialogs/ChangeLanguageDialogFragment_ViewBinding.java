/*
 * Connects a ChangeLanguageDialogFragment to its inflated layout. The constructor fills the
 * fragment's list and search view fields from source. It also sends taps on the cancel and OK
 * views to onViewClicked() through DebouncingOnClickListener instances. The two clickable views
 * are kept in fields so unbind() can detach their listeners. unbind() then nulls every reference
 * and throws if it is called a second time.
 */
package com.tortetor.qrcode.smartqrcode.ui.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.ui.custom.MaterialSearchView;

public class ChangeLanguageDialogFragment_ViewBinding implements Unbinder {
  private ChangeLanguageDialogFragment target;

  /**
   * Kept only so unbind() can remove the listener set on this view; viewTvOk serves the same
   * purpose.
   */
  private View viewTvCancel;

  private View viewTvOk;

  public ChangeLanguageDialogFragment_ViewBinding(final ChangeLanguageDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.rcvChangeLanguage = Utils.findRequiredViewAsType(source, R.id.rcv_change_language, "field 'rcvChangeLanguage'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    // Both listeners call the same onViewClicked(), which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeLanguageDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvChangeLanguage = null;
    target.searchView = null;

    // Removing the listeners stops later taps from calling into a fragment whose views were
    // cleared.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
