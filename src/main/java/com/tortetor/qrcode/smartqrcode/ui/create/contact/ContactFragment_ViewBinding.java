/*
 * Connects ContactFragment's annotated fields and click methods to views in its inflated layout.
 * The constructor finds each required view by id, casts it to the field's type, and for the save
 * icon, import frame and back view keeps the view and sets a click listener that calls the
 * fragment method. unbind clears the fields and removes those listeners, and may run only once, as
 * target is nulled on the first call.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.contact;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortetor.qrcode.smartqrcode.R;

public class ContactFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private ContactFragment target;
  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View viewSaveQrCode;
  private View viewImportFromContact;
  private View viewBackCreate;

  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_save_qr_code, "field 'ivSaveQRCodeContact' and method 'createQRCode'");
    target.ivSaveQRCodeContact = Utils.castView(view, R.id.iv_save_qr_code, "field 'ivSaveQRCodeContact'", ImageView.class);
    viewSaveQrCode = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createQRCode();
      }
    });
    target.etFirstNameContact = Utils.findRequiredViewAsType(source, R.id.et_first_name_contact, "field 'etFirstNameContact'", AutoCompleteTextView.class);
    target.etLastNameContact = Utils.findRequiredViewAsType(source, R.id.et_last_name_contact, "field 'etLastNameContact'", AutoCompleteTextView.class);
    target.etAddressContact = Utils.findRequiredViewAsType(source, R.id.et_address_contact, "field 'etAddressContact'", AutoCompleteTextView.class);
    target.etPhoneContact = Utils.findRequiredViewAsType(source, R.id.et_phone_contact, "field 'etPhoneContact'", AutoCompleteTextView.class);
    target.etEmailContact = Utils.findRequiredViewAsType(source, R.id.et_email_contact, "field 'etEmailContact'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.fr_import_from_contact, "field 'frImportContact' and method 'openContactFromSystem'");
    target.frImportContact = Utils.castView(view, R.id.fr_import_from_contact, "field 'frImportContact'", ViewGroup.class);
    viewImportFromContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openContactFromSystem();
      }
    });
    // The back view gets a click method but no field, so only this binding keeps it.
    view = Utils.findRequiredView(source, R.id.view_back_create, "method 'backContactCreate'");
    viewBackCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backContactCreate();
      }
    });
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding views of the layout after unbind.
    target.ivSaveQRCodeContact = null;
    target.etFirstNameContact = null;
    target.etLastNameContact = null;
    target.etAddressContact = null;
    target.etPhoneContact = null;
    target.etEmailContact = null;
    target.frImportContact = null;

    // Removing the listeners stops these views from calling back into the fragment.
    viewSaveQrCode.setOnClickListener(null);
    viewSaveQrCode = null;
    viewImportFromContact.setOnClickListener(null);
    viewImportFromContact = null;
    viewBackCreate.setOnClickListener(null);
    viewBackCreate = null;
  }
}
