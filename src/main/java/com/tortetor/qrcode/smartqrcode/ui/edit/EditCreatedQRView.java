/*
 * Contract for the edit screen: showEntity receives the parsed code, and the inherited onEncoded
 * receives the edited result.
 */
package com.tortetor.qrcode.smartqrcode.ui.edit;

import com.tortetor.qrcode.smartqrcode.base.BaseView;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;

public interface EditCreatedQRView extends BaseView, QREncodeCallback {
    void showEntity(QRCodeEntity entity);
}
