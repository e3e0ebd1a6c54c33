/*
 * Receives the presenter's outcome: a finished QR encoding, or a key naming the invalid field.
 */
package com.tortetor.qrcode.smartqrcode.ui.create;

import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;
import com.tortetor.qrcode.smartqrcode.base.BaseView;

public interface CreateView extends BaseView {
    void showQrCode(QREncode qrEncode);

    void showError(String errorKey);
}
