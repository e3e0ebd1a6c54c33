/*
 * Wires ListCreateFragment's two view fields and two click handlers by resource id, and undoes
 * that wiring in unbind. The constructor attaches debouncing listeners that call templeClick and
 * openCreatedQRHistory. It keeps the clicked views so that unbind can detach those listeners.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.list;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class ListCreateFragment_ViewBinding implements Unbinder {
  private ListCreateFragment target;

  private View viewContainerCreateList;

  private View viewOpenCreatedQrHistory;

  public ListCreateFragment_ViewBinding(final ListCreateFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookup throws if the id is absent or of another type; the quoted text
    // names the field in that error.
    target.rvListCreate = Utils.findRequiredViewAsType(source, R.id.rv_create_list, "field 'rvListCreate'", RecyclerView.class);
    target.frCreateDetails = Utils.findRequiredViewAsType(source, R.id.fr_create_details, "field 'frCreateDetails'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fr_container_create_list, "method 'templeClick'");
    viewContainerCreateList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.templeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_created_qr_history, "method 'openCreatedQRHistory'");
    viewOpenCreatedQrHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCreatedQRHistory();
      }
    });
  }

  @Override
  public void unbind() {
    ListCreateFragment t = this.target;
    // unbind works once. target is cleared below, so a second call throws.
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    t.rvListCreate = null;
    t.frCreateDetails = null;

    // Removing the listeners stops these views from keeping a reference to the fragment.
    viewContainerCreateList.setOnClickListener(null);
    viewContainerCreateList = null;
    viewOpenCreatedQrHistory.setOnClickListener(null);
    viewOpenCreatedQrHistory = null;
  }
}
