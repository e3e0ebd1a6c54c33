/*
 * Connects WebSiteFragment's annotated fields and click handlers to its inflated layout and undoes
 * this in unbind. The URL field is only looked up and stored. The save and back views are also
 * kept in private fields, so unbind can still remove their click listeners after the fragment's
 * fields are nulled.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.website;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class WebSiteFragment_ViewBinding implements Unbinder {
  private WebSiteFragment target;

  private View saveQrCodeView;

  private View backCreateView;

  public WebSiteFragment_ViewBinding(final WebSiteFragment target, View source) {
    this.target = target;

    View view;
    // No listener is attached to the URL field, so unlike the text screen there is no watcher to
    // remove later.
    target.etInputUrl = Utils.findRequiredViewAsType(source, R.id.et_input_url, "field 'etInputUrl'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivSaveQrUrl' and method 'createQREncodeWeb'");
    target.ivSaveQrUrl = Utils.castView(view, R.id.iv_save_qr_code, "field 'ivSaveQrUrl'", ImageView.class);
    saveQrCodeView = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a rapid double tap yields one createQREncodeWeb call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createQREncodeWeb();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_back_create, "field 'viewBackCreate' and method 'backWebsiteCreate'");
    target.viewBackCreate = Utils.castView(view, R.id.view_back_create, "field 'viewBackCreate'", ViewGroup.class);
    backCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backWebsiteCreate();
      }
    });
  }

  @Override
  public void unbind() {
    WebSiteFragment target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputUrl = null;
    target.ivSaveQrUrl = null;
    target.viewBackCreate = null;

    // Detaching the listeners stops these views from calling back into the fragment after its
    // fields are nulled.
    saveQrCodeView.setOnClickListener(null);
    saveQrCodeView = null;
    backCreateView.setOnClickListener(null);
    backCreateView = null;
  }
}
