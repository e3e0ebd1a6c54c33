/*
 * Callbacks the scan presenter uses to show a decoded QR entity, a parse failure or a scan
 * failure.
 */
package com.tortetor.qrcode.smartqrcode.ui.scan;

import com.tortetor.qrcode.smartqrcode.base.BaseView;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;

public interface ScanView extends BaseView {

    void showQrEntity(QRCodeEntity qrCodeEntity);

    void showParseError();

    void showScanError();
}
