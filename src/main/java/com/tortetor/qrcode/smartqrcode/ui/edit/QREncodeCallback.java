/*
 * Lets an editor hand back its encoded QR content.
 */
package com.tortetor.qrcode.smartqrcode.ui.edit;

import com.tortetor.qrcode.smartqrcode.data.models.qr.QREncode;

public interface QREncodeCallback {
    void onEncoded(QREncode encode);
}
