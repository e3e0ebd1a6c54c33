/*
 * Wires a language row's three views into a ChangeLanguageAdapter.ViewHolder and clears them
 * again. The constructor looks up each view by id in source, casts it to the field's type and
 * stores it straight into the holder's package-private fields. unbind() may run once per binding,
 * because a second call finds target null and throws.
 */
package com.tortetor.qrcode.smartqrcode.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class ChangeLanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChangeLanguageAdapter.ViewHolder target;

  public ChangeLanguageAdapter$ViewHolder_ViewBinding(ChangeLanguageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cbCountry = Utils.findRequiredViewAsType(source, R.id.cb_country, "field 'cbCountry'", RadioButton.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.llItemChangeLanguage = Utils.findRequiredViewAsType(source, R.id.ll_item_change_language, "field 'llItemChangeLanguage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangeLanguageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() fail the check above.
    this.target = null;

    target.cbCountry = null;
    target.tvCountry = null;
    target.llItemChangeLanguage = null;
  }
}
