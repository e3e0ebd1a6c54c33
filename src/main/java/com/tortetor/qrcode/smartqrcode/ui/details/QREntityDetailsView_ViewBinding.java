/*
 * Connects QREntityDetailsView's annotated fields to views in the inflated layout by id, and
 * routes eight buttons to its click methods through debouncing listeners. The constructor looks up
 * each view and throws if one is missing or of the wrong type. It also keeps its own reference to
 * every clickable view, so that unbind can remove the listeners. unbind clears the target's
 * fields, detaches each listener and drops the stored views, and it may run only once.
 */
package com.tortetor.qrcode.smartqrcode.ui.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class QREntityDetailsView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private QREntityDetailsView target;

  /**
   * The clickable views are held here because seven of the eight have no field on the target, and
   * unbind needs each one to remove its listener.
   */
  private View actionButtonView;

  private View closeButtonView;

  private View emailButtonView;

  private View smsButtonView;

  private View searchButtonView;

  private View registerButtonView;

  private View shareButtonView;

  private View favoriteButtonView;

  public QREntityDetailsView_ViewBinding(QREntityDetailsView target, View source) {
    this.target = target;

    // One local is reused for each clickable view in turn.
    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_qr_details, "field 'tvTitle'", TextView.class);
    target.tvQRDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_qr_details_time, "field 'tvQRDetailsTime'", TextView.class);
    target.tvQRDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_qr_details_content, "field 'tvQRDetailsTitle'", TextView.class);
    target.ivQRType = Utils.findRequiredViewAsType(source, R.id.iv_qr_detail_type, "field 'ivQRType'", ImageView.class);
    target.ivActionButtonBackground = Utils.findRequiredViewAsType(source, R.id.iv_qr_details_action_background, "field 'ivActionButtonBackground'", ImageView.class);
    target.ivQRDetailsAction = Utils.findRequiredViewAsType(source, R.id.iv_qr_details_action, "field 'ivQRDetailsAction'", ImageView.class);
    target.tvQRDetailsAction = Utils.findRequiredViewAsType(source, R.id.tv_qr_details_action, "field 'tvQRDetailsAction'", TextView.class);
    target.tvRegisterProduct = Utils.findRequiredViewAsType(source, R.id.tv_register_product, "field 'tvRegisterProduct'", TextView.class);
    target.ivNoFavorite = Utils.findRequiredViewAsType(source, R.id.iv_qr_details_no_favorite, "field 'ivNoFavorite'", ImageView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_qr_details_favorite, "field 'ivFavorite'", ImageView.class);
    target.rvQRDetails = Utils.findRequiredViewAsType(source, R.id.rv_qr_details, "field 'rvQRDetails'", RecyclerView.class);
    // The action button is both a target field and a click source, so it is stored in both places.
    view = Utils.findRequiredView(source, R.id.btn_action_qr_entity, "field 'btnActionQREntity' and method 'actionQREntity'");
    target.btnActionQREntity = view;
    actionButtonView = view;
    // The debouncing listener ignores further clicks on debounced views until the current click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler methods are called directly from this class in the same package, so they
        // must not be private.
        target.actionQREntity();
      }
    });
    target.llActionQREntityText = Utils.findRequiredViewAsType(source, R.id.ll_qr_details_action_text, "field 'llActionQREntityText'", LinearLayout.class);
    target.llRegisterProduct = Utils.findRequiredViewAsType(source, R.id.ll_qr_register_product, "field 'llRegisterProduct'", LinearLayout.class);
    // The close button has no field on the target; only its handler is connected.
    view = Utils.findRequiredView(source, R.id.btn_close_qr_details, "method 'closeDetailsView'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDetailsView();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action_qr_email, "method 'sendEmailFromQRText'");
    emailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmailFromQRText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action_qr_sms, "method 'sendSMSFromQRText'");
    smsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSMSFromQRText();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_product, "method 'searchProduct'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchProduct();
      }
    });
    // The register button is connected to registerProduct in the same way, with no field on the
    // target.
    view = Utils.findRequiredView(source, R.id.btn_register_product, "method 'registerProduct'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_qr_details, "method 'shareQREntity'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQREntity();
      }
    });
    // The favourite button is connected last, and its handler both updates the icon and calls the
    // presenter.
    view = Utils.findRequiredView(source, R.id.btn_qr_details_favorite, "method 'favoriteQREntity'");
    favoriteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteQREntity();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is cleared, so the rest of unbind can still reach
    // the target.
    QREntityDetailsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen view fields on the target are cleared, so it holds no views after unbind.
    target.tvTitle = null;
    target.tvQRDetailsTime = null;
    target.tvQRDetailsTitle = null;
    target.ivQRType = null;
    target.ivActionButtonBackground = null;
    target.ivQRDetailsAction = null;
    target.tvQRDetailsAction = null;
    target.tvRegisterProduct = null;
    target.ivNoFavorite = null;
    target.ivFavorite = null;
    target.rvQRDetails = null;
    target.btnActionQREntity = null;
    target.llActionQREntityText = null;
    target.llRegisterProduct = null;

    // Each listener is removed before its view is dropped, so a view that lives on elsewhere no
    // longer calls into the target.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    emailButtonView.setOnClickListener(null);
    emailButtonView = null;
    smsButtonView.setOnClickListener(null);
    smsButtonView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    favoriteButtonView.setOnClickListener(null);
    favoriteButtonView = null;
  }
}
