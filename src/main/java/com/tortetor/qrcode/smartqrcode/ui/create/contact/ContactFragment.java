/*
 * Builds a contact QR code from five text fields: createQRCode trims their values and passes them
 * to CreatePresenter.createContact, which answers through showError or showQrCode. createView
 * binds the views, creates and attaches the presenter, and prefills the fields from a contact that
 * onEntityLoaded kept from a QR_CONTACT entity. The import button asks for READ_CONTACTS, opens
 * the system picker, and handleActivityResult fills the name and phone from the picked row, then
 * looks up the postal address and email by contact id. The presenter is detached in onPause and
 * attached again in onResume, so its callbacks arrive only while the fragment is resumed.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.contact;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tortetor.qrcode.smartqrcode.R;
import com.tortetor.qrcode.smartqrcode.ui.create.LoadingFragment;
import com.tortetor.qrcode.smartqrcode.ui.create.CreateView;
import com.tortetor.qrcode.smartqrcode.ui.create.CreatePresenter;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRContact;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;
import com.tortetor.qrcode.smartqrcode.ui.edit.EditCreatedQRActivity;
import com.tortetor.qrcode.smartqrcode.ui.main.MainActivity;

import java.util.Objects;

public class ContactFragment extends LoadingFragment implements CreateView {

  /**
   * Passed to startActivityForResult and compared in handleActivityResult, so only the picker's
   * result is read as a contact.
   */
  private static final int REQUEST_CODE_PICK_CONTACT = 110;

  private CreatePresenter presenter;
  private Context context;

  @BindView(R.id.et_first_name_contact)
  AutoCompleteTextView etFirstNameContact;
  @BindView(R.id.et_last_name_contact)
  AutoCompleteTextView etLastNameContact;
  @BindView(R.id.et_address_contact)
  AutoCompleteTextView etAddressContact;
  @BindView(R.id.et_phone_contact)
  AutoCompleteTextView etPhoneContact;
  @BindView(R.id.et_email_contact)
  AutoCompleteTextView etEmailContact;

  @BindView(R.id.fr_import_from_contact)
  ViewGroup frImportContact;

  @BindView(R.id.iv_save_qr_code)
  ImageView ivSaveQRCodeContact;
  /**
   * Set only by onEntityLoaded. When non-null, createView prefills the fields from it and
   * showQrCode forwards the encode instead of showing its details.
   */
  private QRContact contact;

  @SuppressLint("IntentReset")
  private void openSystemContactPicker() {

    // Runs only after the permission is granted; the chosen row comes back through
    // handleActivityResult under REQUEST_CODE_PICK_CONTACT.
    final Intent intent = new Intent(Intent.ACTION_PICK,
      ContactsContract.Contacts.CONTENT_URI);
    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
    startActivityForResult(intent, REQUEST_CODE_PICK_CONTACT);
  }

  /**
   * Returns the DATA value of the first email row for the contact id, or "" when there is no row
   * or that value is null; the cursor is closed on both paths.
   */
  private String queryEmailByContactId(String id) {
    String[] projection = new String[]{
      ContactsContract.CommonDataKinds.Email._ID, //0
      ContactsContract.CommonDataKinds.Email.DATA, //1
      ContactsContract.CommonDataKinds.Email.ADDRESS, //2
      ContactsContract.CommonDataKinds.Email.DISPLAY_NAME, //3
      ContactsContract.CommonDataKinds.Email.TYPE, //4
      ContactsContract.CommonDataKinds.Email.LABEL, //5
    };

    Cursor cursor = Objects.requireNonNull(getActivity()).getContentResolver()
      .query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection,
        ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", new String[]{id}, null);
    // A null cursor from the provider becomes a NullPointerException here rather than a "" result;
    // the column is found by name, so the numbered projection order is not relied on.
    int column = Objects.requireNonNull(cursor).getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
    if (cursor.moveToFirst()) {
      String result = cursor.getString(column);
      if (result != null) {
        cursor.close();
        return result;
      }
    }
    cursor.close();
    return "";
  }

  /**
   * Returns the first formatted postal address of the contact with that id, or "" when it has none.
   */
  private String queryAddressByContactId(String id) {
    // Only the first matching row is read, so a contact with several addresses yields just one; a
    // null cursor throws through requireNonNull.
    Cursor cursor = Objects.requireNonNull(getActivity()).getContentResolver()
      .query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
        new String[]{ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS},
        ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + "=?", new String[]{id}, null);
    String address = Objects.requireNonNull(cursor).moveToFirst() ? cursor.getString(0) : null;
    cursor.close();
    return address == null ? "" : address;
  }

  /**
   * Null parts become empty text. When no contact was loaded nothing changes, and since createView
   * calls this, only a contact set before the view exists is shown.
   */
  public void fillFieldsFromContact() {
    if (contact != null) {
      etFirstNameContact.setText(contact.getFirstName() == null ? "" : contact.getFirstName());
      etLastNameContact.setText(contact.getLastName() == null ? "" : contact.getLastName());
      etAddressContact.setText(contact.getAddress() == null ? "" : contact.getAddress());
      etEmailContact.setText(contact.getEmail() == null ? "" : contact.getEmail());
      etPhoneContact.setText(contact.getPhone() == null ? "" : contact.getPhone());
    }
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView =
      inflater.inflate(R.layout.subview_create_contact, container, false);
    // Kept for the presenter, the keyboard helper in showError and the toast in the permission
    // callback.
    context = getContext();
    // Must run before fillFieldsFromContact and the visibility change, which both use the bound
    // fields.
    ButterKnife.bind(this, rootView);

    presenter = new CreatePresenter(context);
    presenter.attachView(this);

    fillFieldsFromContact();

    // Hidden, yet createQRCode still reads it, so a prefilled last name still reaches the
    // presenter.
    etLastNameContact.setVisibility(View.GONE);
    return rootView;
  }

  /**
   * Maps a presenter error key to its field, moves focus there and sets the message; unknown keys
   * are ignored. Only the ADDRESS case also hides the keyboard.
   */
  @Override
  public void showError(String errorKey) {
    switch (errorKey) {
      case "FIRST_NAME":
        etFirstNameContact.requestFocus();
        etFirstNameContact.setError(getString(R.string.error_input_first_name));
        break;
      case "LAST_NAME":
        etLastNameContact.requestFocus();
        etLastNameContact.setError(getString(R.string.error_input_last_name));
        break;
      case "ADDRESS":
        etAddressContact.requestFocus();
        KeyboardUtils.hideKeyboard(context, etFirstNameContact);
        etAddressContact.setError(getString(R.string.error_input_address));
        break;
      case "PHONE":
        etPhoneContact.requestFocus();
        etPhoneContact.setError(getString(R.string.error_input_phone));
        break;
      case "EMAIL":
        etEmailContact.requestFocus();
        etEmailContact.setError(getString(R.string.error_validate_email));
        break;
      default:
        break;
    }
  }

  @OnClick(R.id.view_back_create)
  void backContactCreate() {
    // An edit host closes through goBack; in MainActivity the back stack obtained through the
    // create list fragment is popped; any other host does nothing.
    if (getContext() instanceof EditCreatedQRActivity) {
      goBack();
    } else if (getContext() instanceof MainActivity) {
      ((MainActivity) getContext()).getCreateListFragment().getSupportFragmentManager().popBackStack();
    }
  }

  @OnClick(R.id.iv_save_qr_code)
  void createQRCode() {
    // Each value is trimmed, so input made only of spaces reaches the presenter as "".
    String firstName = etFirstNameContact.getText().toString().trim();
    String lastName = etLastNameContact.getText().toString().trim();
    String address = etAddressContact.getText().toString().trim();
    String phone = etPhoneContact.getText().toString().trim();
    String email = etEmailContact.getText().toString().trim();
    presenter.createContact(firstName, lastName, address, phone, email);
  }

  @Override
  public void onEntityLoaded(QRCodeEntity entity) {
    // The parent handles the entity first. Entities of another type, or with no contact, leave the
    // earlier contact as it was.
    super.onEntityLoaded(entity);
    if (entity != null) {
      if (entity.getType().equals("QR_CONTACT") && entity.getQrContact() != null) {
        contact = entity.getQrContact();
      }
    }
  }

  @Override
  public void onPause() {
    // Detached before super.onPause, so no presenter callback reaches this view while it is
    // paused.
    presenter.detachView();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // onPause detached the presenter, e.g. while the permission prompt or the picker showed.
    presenter.attachView(this);
    // Each resume, including the return from the picker, puts focus back on the first-name field.
    etFirstNameContact.requestFocus();
  }

  @OnClick(R.id.fr_import_from_contact)
  @SuppressLint("CheckResult")
  void openContactFromSystem() {
    // Needs an attached activity, or requireNonNull throws. A grant opens the picker; a denial
    // shows a toast and leaves the fields as they are.
    new RxPermissions(Objects.requireNonNull(getActivity())).request(Manifest.permission.READ_CONTACTS)
      .subscribe(granted -> {
        if (granted) {
          openSystemContactPicker();
        } else {
          KeyboardUtils.showToast(context, R.string.lbl_alert_read_contact_permission_denied);
        }
      }, throwable -> {
        // Permission request errors are ignored.
      });
  }

  @Override
  public void clearErrors() {
    // Called at the start of a successful result, so old messages do not stay beside imported
    // values; the parent's clearErrors runs last.
    etFirstNameContact.setError(null);
    etLastNameContact.setError(null);
    etAddressContact.setError(null);
    etPhoneContact.setError(null);
    etEmailContact.setError(null);
    super.clearErrors();
  }

  @Override
  public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result with the picker's request code is read here, but super receives every
    // result, including handled ones.
    if (resultCode == Activity.RESULT_OK) {
      clearErrors();
      if (requestCode == REQUEST_CODE_PICK_CONTACT) {
        Uri uri = data.getData();
        // These are the contact details we will read for a given phone number.
        String[] queryProjection = new String[]{
          ContactsContract.Data._ID,
          ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
          ContactsContract.CommonDataKinds.Phone.NUMBER,
          ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
          ContactsContract.CommonDataKinds.Phone.NUMBER};

        // Query the contacts provider for the details of the selected phone number.
        Cursor cursor = context.getContentResolver().query(Objects.requireNonNull(uri), queryProjection,
          null, null, null);
        if (cursor != null) {
          // Only the first row of the picked item is read.
          cursor.moveToFirst();

          int contactPhoneNumberIdx =
            cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
          int contactNameIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

          int emailIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

          int idIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);

          // This id links the picked row to the email and postal rows queried below.
          String id = cursor.getString(idIdx);

          // Get display name from the contact.
          String name = cursor.getString(contactNameIdx);

          // Get phone number from the contact.
          String phoneNumber =
            cursor.getString(contactPhoneNumberIdx);

          String email = cursor.getString(emailIdx);

          etFirstNameContact.setText(name);
          // The address query runs right here, before the phone and email fields are set.
          etAddressContact.setText(queryAddressByContactId(id));
          etPhoneContact.setText(phoneNumber);

          // The picked row holds no valid email, so look it up by contact id.
          if (email == null || !KeyboardUtils.isValidEmail(email)) {
            email = queryEmailByContactId(id);
          }
          // The email field changes only when the final value passes isValidEmail; otherwise it
          // keeps its previous text.
          if (KeyboardUtils.isValidEmail(email)) {
            etEmailContact.setText(email);
          }
          // Puts the cursor at the end of the imported name.
          etFirstNameContact.setSelection(name.length());
          cursor.close();
        }
      }
    }
    super.handleActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void showQrCode(QREncode encode) {
    // A loaded contact means an edit, so the encode is forwarded; otherwise its details are shown.
    if (contact != null) {
      forwardEncode(encode);
    } else {
      AppHelper.showEncodeDetails(context, encode);
    }
    // Runs in both cases, so the fragment closes after each successful encode.
    goBack();
  }
}
