/*
 * Assigns RadioSelectViewHolder's two view fields from a row view and later clears them.
 * ButterKnife.bind in the holder's constructor is what creates this binding.
 */
package com.tortetor.qrcode.smartqrcode.ui.dialogs;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

/**
 * Fills tvText and cbSelect from source; tv_text and radio_button must exist there with matching
 * types, or the lookup throws.
 */
public class RadioSelectViewHolder_ViewBinding implements Unbinder {
  private RadioSelectViewHolder target;

  public RadioSelectViewHolder_ViewBinding(
      RadioSelectViewHolder target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'cbSelect'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local and the field is nulled before the views are cleared, so the
    // views can still be reached while the binding already counts as used.
    RadioSelectViewHolder target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields drops the holder's references to the row's views.
    target.tvText = null;
    target.cbSelect = null;
  }
}
