/*
 * Binds HistoryFragment's view fields to the fragment layout and connects five clickable views to
 * its handler methods, then undoes both on unbind. Each handler is wrapped in a
 * DebouncingOnClickListener, which drops further clicks until its posted reset runs, so a fast
 * double tap calls the handler once. The view* fields keep the clickable views only so unbind can
 * remove their listeners.
 */
package com.tortetor.qrcode.smartqrcode.ui.history.scan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind sees null and throws.
   */
  private HistoryFragment target;

  private View viewDeleteAll;

  private View viewDeleteItemSelected;

  private View viewSortListHistory;

  private View viewSelectToDelete;

  private View viewContainerHistory;

  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once as a plain View, kept for listener removal, and cast
    // separately for the typed field; the message names both the field and the method so a missing
    // id points to both.
    view = Utils.findRequiredView(source, R.id.iv_delete_all, "field 'ivDeleteAll' and method 'deleteAll'");
    target.ivDeleteAll = Utils.castView(view, R.id.iv_delete_all, "field 'ivDeleteAll'", ImageView.class);
    viewDeleteAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_item_selected, "field 'ivDeleteItemSelected' and method 'deleteItemSelected'");
    target.ivDeleteItemSelected = Utils.castView(view, R.id.iv_delete_item_selected, "field 'ivDeleteItemSelected'", ImageView.class);
    viewDeleteItemSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteItemSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sort_list_history, "field 'ivSortListHistory' and method 'sortListQRCode'");
    target.ivSortListHistory = Utils.castView(view, R.id.iv_sort_list_history, "field 'ivSortListHistory'", ImageView.class);
    viewSortListHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortListQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_to_delete, "field 'ivSelectToDelete' and method 'selectToDelete'");
    target.ivSelectToDelete = Utils.castView(view, R.id.iv_select_to_delete, "field 'ivSelectToDelete'", AppCompatImageView.class);
    viewSelectToDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectToDelete();
      }
    });
    // These views have no click handler, so they are only looked up and cast.
    target.rvListHistory = Utils.findRequiredViewAsType(source, R.id.rv_list_history, "field 'rvListHistory'", RecyclerView.class);
    target.frQRDetails = Utils.findRequiredViewAsType(source, R.id.fr_qr_details_history, "field 'frQRDetails'", FrameLayout.class);
    target.viewGroupHistory = Utils.findRequiredViewAsType(source, R.id.view_group_history, "field 'viewGroupHistory'", ViewGroup.class);
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmptyView'", RelativeLayout.class);
    target.frContainerAds = Utils.findRequiredViewAsType(source, R.id.fr_container_ads, "field 'frContainerAds'", FrameLayout.class);
    // This view has a handler but no field on the fragment, so only viewContainerHistory keeps it.
    view = Utils.findRequiredView(source, R.id.fr_container_history, "method 'templeClick'");
    viewContainerHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.templeClick();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated unbind fails at the check above.
    this.target = null;

    target.ivDeleteAll = null;
    target.ivDeleteItemSelected = null;
    target.ivSortListHistory = null;
    target.ivSelectToDelete = null;
    target.rvListHistory = null;
    target.frQRDetails = null;
    target.viewGroupHistory = null;
    target.rlEmptyView = null;
    target.frContainerAds = null;

    // The anonymous listeners capture the fragment, so removing them drops the views' references
    // to it.
    viewDeleteAll.setOnClickListener(null);
    viewDeleteAll = null;
    viewDeleteItemSelected.setOnClickListener(null);
    viewDeleteItemSelected = null;
    viewSortListHistory.setOnClickListener(null);
    viewSortListHistory = null;
    viewSelectToDelete.setOnClickListener(null);
    viewSelectToDelete = null;
    viewContainerHistory.setOnClickListener(null);
    viewContainerHistory = null;
  }
}
