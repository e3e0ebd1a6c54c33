/*
 * Checks the text a user enters for each kind of QR code and turns valid input into a QREncode for
 * the attached CreateView. Each create method tests its fields in a fixed order and stops at the
 * first failure, so the view gets at most one showError key per call and showQrCode is never
 * reached after an error. On success the fields go through a QrPayloads builder into
 * AppHelper.createQrEncode, together with a QR_ type tag and one of the inputs as the third
 * argument. Every method calls getView(), so a view must be attached first.
 */
package com.tortetor.qrcode.smartqrcode.ui.create;

import android.content.Context;

import com.tortetor.qrcode.smartqrcode.base.BasePresenter;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;
import com.tortetor.qrcode.smartqrcode.e.parser.QrPayloads;

import java.util.ArrayList;
import java.util.List;

public class CreatePresenter extends BasePresenter<CreateView> {
    public CreatePresenter(Context context) {
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void createText(String input) {
        boolean isValid = true;
        // Blank or whitespace-only text fails, though the untrimmed input is what gets encoded, so
        // leading and trailing spaces survive.
        if (input.trim().isEmpty()) {
            isValid = false;
            getView().showError("TEXT");
        }
        if (isValid) {
            getView().showQrCode(AppHelper.createQrEncode(QrPayloads.buildText(input), "QR_TEXT", input));
        }
    }

    public void createUrl(String input) {
        boolean isValid = true;
        // Only KeyboardUtils.isValidUrl decides here; the input is encoded as typed and the second
        // argument to buildUrl is left null.
        if (!KeyboardUtils.isValidUrl(input)) {
            isValid = false;
            getView().showError("URL");
        }
        if (isValid) {
            getView().showQrCode(AppHelper.createQrEncode(QrPayloads.buildUrl(input, null), "QR_URL", input));
        }
    }

    /**
     * lastName is never checked, so it may be empty: "Ann" and "" give the name "Ann,". First
     * name and address are not trimmed before the check, so a single space passes. The phone
     * becomes the entry's third argument.
     */
    public void createContact(String firstName, String lastName, String address, String phone, String email) {
        boolean isValid = true;
        if (firstName.isEmpty()) {
            isValid = false;
            getView().showError("FIRST_NAME");
        }
        if (!isValid) {
            return;
        }
        if (address.isEmpty()) {
            isValid = false;
            getView().showError("ADDRESS");
        }
        if (!isValid) {
            return;
        }
        if (!AppHelper.isValidPassword(phone)) {
            isValid = false;
            getView().showError("PHONE");
        }
        if (!isValid) {
            return;
        }
        if (!KeyboardUtils.isValidEmail(email)) {
            getView().showError("EMAIL");
            isValid = false;
        }
        if (isValid) {
            getView().showQrCode(AppHelper.createQrEncode(QrPayloads.buildContact(firstName + "," + lastName, phone, email, address), "QR_CONTACT", phone));
        }
    }

    /**
     * Latitude and longitude must be numbers: blank text, or text such as "abc" or "-", is
     * reported as that field's error.
     */
    public void createLocation(String lat, String lng, String query) {
        boolean isValid = true;
        if (!isNumber(lat)) {
            getView().showError("LATITUDE_LOCATON");
            isValid = false;
        }
        if (!isValid) {
            return;
        }
        if (!isNumber(lng)) {
            getView().showError("LONGITUDE_LOCATON");
            isValid = false;
        }
        if (!isValid) {
            return;
        }
        if (query.trim().isEmpty()) {
            getView().showError("QUERY_LOCATON");
            isValid = false;
        }
        if (!isValid) {
            return;
        }
        // Both coordinates are parsed again here and cannot throw now because isNumber already
        // accepted them; the third argument to buildGeo is fixed at 0.0.
        getView().showQrCode(AppHelper.createQrEncode(QrPayloads.buildGeo(Double.parseDouble(lat), Double.parseDouble(lng), 0.0d, query), "QR_LOCATION", query));
    }

    /**
     * True when Double.parseDouble reads the text as a number; blank text is none.
     */
    private static boolean isNumber(String text) {
        try {
            // Accepts anything Java's parser does, so "1e3", "NaN" and " 12.5 " with surrounding
            // spaces all count as numbers.
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void createWifi(String network, String password, String type) {
        boolean isValid = true;
        if (network.trim().isEmpty()) {
            getView().showError("ID_WIFI");
            isValid = false;
        }
        if (!isValid) {
            return;
        }
        // The password must have non-blank text for any network type; type itself is passed to
        // buildWifi unchecked.
        if (password.trim().isEmpty()) {
            getView().showError("PASSWORD_WIFI");
            isValid = false;
        }
        if (!isValid) {
            return;
        }
        getView().showQrCode(AppHelper.createQrEncode(QrPayloads.buildWifi(type, network, password), "QR_WIFI", network));
    }

    public void createEmail(String email, String subject, String body) {
        // An else-if chain gives the same first-failure order as the other methods: email, then
        // subject, then body.
        if (!KeyboardUtils.isValidEmail(email)) {
            getView().showError("EMAIL");
        } else if (subject.trim().isEmpty()) {
            getView().showError("SUBJECT");
        } else if (body.trim().isEmpty()) {
            getView().showError("INPUT_MASSAGE");
        } else {
            // buildEmail takes a list of recipients; this form supplies exactly one.
            List<String> to = new ArrayList<>();
            to.add(email);
            getView().showQrCode(AppHelper.createQrEncode(QrPayloads.buildEmail(to, subject, body), "QR_EMAIL", email));
        }
    }

    public void createMessage(String phone, String message) {
        boolean isValid = true;
        // The same isValidPassword check used for contacts and calls decides whether the phone is
        // accepted.
        if (!AppHelper.isValidPassword(phone)) {
            getView().showError("PHONE");
            isValid = false;
        }
        if (!isValid) {
            return;
        }
        if (message.trim().isEmpty()) {
            getView().showError("INPUT_MASSAGE");
            isValid = false;
        }
        if (!isValid) {
            return;
        }
        // The second argument to buildSms is left null; only the phone and message come from the
        // form.
        getView().showQrCode(AppHelper.createQrEncode(QrPayloads.buildSms(phone, null, message), "QR_MESSAGE", phone));
    }

    public void createPhone(String phone) {
        boolean isValid = true;
        if (!AppHelper.isValidPassword(phone)) {
            isValid = false;
            getView().showError("PHONE");
        }
        if (isValid) {
            // The phone is both the payload and the third argument to createQrEncode.
            getView().showQrCode(AppHelper.createQrEncode(QrPayloads.buildPhone(phone, null), "QR_TELEPHONE", phone));
        }
    }

    public void createEvent(String title, String location, String description, long beginMillis, long endMillis, String timeBegin, String timeEnd) {
        boolean isValid = true;
        if (title.trim().isEmpty()) {
            getView().showError("TITLE_EVENT");
            isValid = false;
        }
        if (!isValid) {
            return;
        }
        if (location.trim().isEmpty()) {
            getView().showError("LOCATION_EVENT");
            isValid = false;
        }
        if (!isValid) {
            return;
        }
        if (description.trim().isEmpty()) {
            getView().showError("DESCRIPTION_EVENT");
            isValid = false;
        }
        if (!isValid) {
            return;
        }
        // timeBegin and timeEnd are only tested for blank text; the payload takes its times from
        // beginMillis and endMillis, and their order is not compared.
        if (timeBegin.trim().isEmpty()) {
            getView().showError("BEGIN_EVENT");
            isValid = false;
        }
        if (!isValid) {
            return;
        }
        if (timeEnd.trim().isEmpty()) {
            getView().showError("END_EVENT");
            isValid = false;
        }
        if (isValid) {
            // The fifth argument to buildEvent is left null, and the title is passed as the third
            // argument to createQrEncode.
            getView().showQrCode(AppHelper.createQrEncode(QrPayloads.buildEvent(title, location, beginMillis, endMillis, null, description), "QR_EVENT", title));
        }
    }
}
