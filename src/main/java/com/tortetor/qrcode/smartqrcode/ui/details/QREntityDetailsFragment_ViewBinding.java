/*
 * Sets the fragment's container field to the fragment_container view from the inflated layout, and
 * clears that field again on unbind.
 */
package com.tortetor.qrcode.smartqrcode.ui.details;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class QREntityDetailsFragment_ViewBinding implements Unbinder {
  private QREntityDetailsFragment target;

  public QREntityDetailsFragment_ViewBinding(QREntityDetailsFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a FrameLayout.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QREntityDetailsFragment target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
  }
}
