/*
 * Looks up each annotated view of WiFiFragment in the inflated layout and stores it in the
 * fragment. It also wires the save and back views to createQREncodeWifi and backWifiCreate. The
 * two clickable views are kept here as well, so that unbind can detach their listeners after
 * nulling the fragment's fields. The constructor runs first, and unbind may follow only once.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.wifi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

/**
 * Connects WiFiFragment's fields and click handlers to its layout; unbind reverses it.
 */
public class WiFiFragment_ViewBinding implements Unbinder {
  private WiFiFragment target;

  /**
   * Kept only so that unbind can remove its listener.
   */
  private View saveQrCodeView;

  private View backCreateView;

  /**
   * Any missing id or wrong view type throws here, naming the field, so a layout change shows up
   * at bind time rather than at first use.
   */
  public WiFiFragment_ViewBinding(final WiFiFragment target, View source) {
    this.target = target;

    View view;
    // The inputs and the spinner get no listener, so unbind has only their fields to clear.
    target.etSsidWifi = Utils.findRequiredViewAsType(source, R.id.et_ssid_wifi, "field 'etSsidWifi'", AutoCompleteTextView.class);
    target.etPasswordWifi = Utils.findRequiredViewAsType(source, R.id.et_password_wifi, "field 'etPasswordWifi'", AutoCompleteTextView.class);
    target.spEncryptionWifi = Utils.findRequiredViewAsType(source, R.id.sp_encryption_wifi, "field 'spEncryptionWifi'", Spinner.class);
    // A plain lookup followed by castView keeps the untyped View, which is needed for the listener
    // and for unbind.
    view = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivSaveQrWifi' and method 'createQREncodeWifi'");
    target.ivSaveQrWifi = Utils.castView(view, R.id.iv_save_qr_code, "field 'ivSaveQrWifi'", ImageView.class);
    saveQrCodeView = view;
    // Debounced, so a quick double tap creates the code once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createQREncodeWifi();
      }
    });
    // Same pattern as the save view: the field gets the cast view, and this binding keeps the
    // plain one.
    view = Utils.findRequiredView(source, R.id.view_back_create, "field 'viewBackCreate' and method 'backWifiCreate'");
    target.viewBackCreate = Utils.castView(view, R.id.view_back_create, "field 'viewBackCreate'", ViewGroup.class);
    backCreateView = view;
    // Also debounced, so a quick double tap runs the back action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backWifiCreate();
      }
    });
  }

  @Override
  public void unbind() {
    WiFiFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeat call fails at the check above before any view is
    // touched.
    this.target = null;

    target.etSsidWifi = null;
    target.etPasswordWifi = null;
    target.spEncryptionWifi = null;
    target.ivSaveQrWifi = null;
    target.viewBackCreate = null;

    // Removing the click listeners drops their references to the fragment.
    saveQrCodeView.setOnClickListener(null);
    // Dropping the views here as well lets them be collected with the layout.
    saveQrCodeView = null;
    backCreateView.setOnClickListener(null);
    backCreateView = null;
  }
}
