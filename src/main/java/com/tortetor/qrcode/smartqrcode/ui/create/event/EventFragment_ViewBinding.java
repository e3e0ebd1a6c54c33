/*
 * Connects EventFragment's view fields and click handlers to views found under a given root view,
 * and undoes that in unbind. The constructor looks up each view by id and assigns it to the
 * matching fragment field. For clickable views it also installs a debouncing listener that calls
 * the matching fragment method. Each clickable view is kept here as well, so unbind can remove its
 * listener after it has nulled the fragment's fields.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.event;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class EventFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a second unbind finds null and throws.
   */
  private EventFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewSaveQrCode;

  private View viewBeginTime;

  private View viewEndTime;

  private View viewBackCreate;

  public EventFragment_ViewBinding(final EventFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, so a
    // missing view surfaces at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivSaveQREncodeEvent' and method 'createQREncodeEvent'");
    target.ivSaveQREncodeEvent = Utils.castView(view, R.id.iv_save_qr_code, "field 'ivSaveQREncodeEvent'", ImageView.class);
    viewSaveQrCode = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls createQREncodeEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.createQREncodeEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime' and method 'showBeginTimePicker'");
    target.tvBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    viewBeginTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showBeginTimePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'showEndTimePicker'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showEndTimePicker();
      }
    });
    // These text fields are only assigned; no listeners are attached to them here.
    target.etTitleEvent = Utils.findRequiredViewAsType(source, R.id.et_title_event, "field 'etTitleEvent'", AutoCompleteTextView.class);
    target.etLocationEvent = Utils.findRequiredViewAsType(source, R.id.et_location_event, "field 'etLocationEvent'", AutoCompleteTextView.class);
    target.etUrlEvent = Utils.findRequiredViewAsType(source, R.id.et_url_event, "field 'etUrlEvent'", AutoCompleteTextView.class);
    target.etDescriptionEvent = Utils.findRequiredViewAsType(source, R.id.et_description_event, "field 'etDescriptionEvent'", AutoCompleteTextView.class);
    // This view is bound only for its click handler and is not stored in any fragment field.
    view = Utils.findRequiredView(source, R.id.view_back_create, "method 'backEventCreate'");
    viewBackCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backEventCreate();
      }
    });
  }

  @Override
  public void unbind() {
    EventFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSaveQREncodeEvent = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.etTitleEvent = null;
    target.etLocationEvent = null;
    target.etUrlEvent = null;
    target.etDescriptionEvent = null;

    // Removing the listeners means the views no longer hold a reference to the fragment once
    // bindings are cleared.
    viewSaveQrCode.setOnClickListener(null);
    viewSaveQrCode = null;
    viewBeginTime.setOnClickListener(null);
    viewBeginTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewBackCreate.setOnClickListener(null);
    viewBackCreate = null;
  }
}
