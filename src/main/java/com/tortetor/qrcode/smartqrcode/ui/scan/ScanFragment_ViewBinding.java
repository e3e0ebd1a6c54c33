/*
 * Wires the fragment's view fields and click handlers to views in the inflated layout, and clears
 * them again on unbind. Each click goes through a debouncing listener to the matching fragment
 * method; unbind nulls the fields, removes the listeners and may run only once.
 */
package com.tortetor.qrcode.smartqrcode.ui.scan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.tortetor.qrcode.smartqrcode.R;

public class ScanFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private ScanFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the fragment fields
   * are nulled.
   */
  private View viewSwitchCamera;

  private View viewSettings;

  private View viewFlashLight;

  private View viewScanGallery;

  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'btnSwitchCamera' and method 'switchCamera'");
    target.btnSwitchCamera = view;
    viewSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCamera();
      }
    });
    target.ivFlashLight = Utils.findRequiredViewAsType(source, R.id.iv_flash_light, "field 'ivFlashLight'", ImageView.class);
    // Looked up once and used both for the typed field and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_settings, "field 'ivSettings' and method 'onOpenSettings'");
    target.ivSettings = Utils.castView(view, R.id.iv_settings, "field 'ivSettings'", AppCompatImageView.class);
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenSettings();
      }
    });
    target.frQRDetails = Utils.findRequiredViewAsType(source, R.id.fr_qr_details, "field 'frQRDetails'", FrameLayout.class);
    target.imgBorderFramingRect = Utils.findRequiredViewAsType(source, R.id.img_border_framing_rect, "field 'imgBorderFramingRect'", ImageView.class);
    target.barcodeScannerView = Utils.findRequiredViewAsType(source, R.id.barcode_scanner_view, "field 'barcodeScannerView'", DecoratedBarcodeView.class);
    // The flash button gets only a click handler and no field; the flash icon is the separate view
    // bound above.
    view = Utils.findRequiredView(source, R.id.btn_on_off_flash_light, "method 'onOffFlashlight'");
    viewFlashLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOffFlashlight();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_gallery, "method 'scanQRCodeGallery'");
    viewScanGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanQRCodeGallery();
      }
    });
  }

  @Override
  public void unbind() {
    ScanFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSwitchCamera = null;
    target.ivFlashLight = null;
    target.ivSettings = null;
    target.frQRDetails = null;
    target.imgBorderFramingRect = null;
    target.barcodeScannerView = null;

    viewSwitchCamera.setOnClickListener(null);
    viewSwitchCamera = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewFlashLight.setOnClickListener(null);
    viewFlashLight = null;
    viewScanGallery.setOnClickListener(null);
    viewScanGallery = null;
  }
}
