/*
 * Connects TextFragment's annotated fields and handlers to the views of its inflated layout. The
 * constructor looks up each view by id, checks its type, stores it on the fragment and wires its
 * listener, and unbind undoes all of it. The private view fields keep their own references because
 * unbind nulls the fragment's fields first and still needs the views to detach the listeners.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class TextFragment_ViewBinding implements Unbinder {
  private TextFragment target;

  private View etInputTextView;

  private TextWatcher etInputTextWatcher;

  private View saveQrCodeView;

  private View backCreateView;

  public TextFragment_ViewBinding(final TextFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id, and castView throws if the view has a different type.
    view = Utils.findRequiredView(source, R.id.et_input_text, "field 'etInputText' and method 'changeNumberText'");
    target.etInputText = Utils.castView(view, R.id.et_input_text, "field 'etInputText'", AutoCompleteTextView.class);
    etInputTextView = view;
    // Only onTextChanged is forwarded, so changeNumberText runs on every edit, including a
    // programmatic setText.
    etInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changeNumberText();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(etInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivSaveQRText' and method 'createQREncodeText'");
    target.ivSaveQRText = Utils.castView(view, R.id.iv_save_qr_code, "field 'ivSaveQRText'", ImageView.class);
    saveQrCodeView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a rapid double tap calls createQREncodeText once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createQREncodeText();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_back_create, "field 'viewBackCreate' and method 'backTextCreate'");
    target.viewBackCreate = Utils.castView(view, R.id.view_back_create, "field 'viewBackCreate'", ViewGroup.class);
    backCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backTextCreate();
      }
    });
    // No listener is attached to tvNumberText, so no private reference is kept for it.
    target.tvNumberText = Utils.findRequiredViewAsType(source, R.id.tv_number_text, "field 'tvNumberText'", TextView.class);
  }

  @Override
  public void unbind() {
    TextFragment target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputText = null;
    target.ivSaveQRText = null;
    target.viewBackCreate = null;
    target.tvNumberText = null;

    ((TextView) etInputTextView).removeTextChangedListener(etInputTextWatcher);
    etInputTextWatcher = null;
    etInputTextView = null;
    saveQrCodeView.setOnClickListener(null);
    saveQrCodeView = null;
    backCreateView.setOnClickListener(null);
    backCreateView = null;
  }
}
