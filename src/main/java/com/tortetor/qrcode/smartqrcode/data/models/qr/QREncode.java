/*
 * Java serialization writes and restores all five public fields together, since none is transient;
 * the class has no methods or checks.
 */
package com.tortetor.qrcode.smartqrcode.data.models.qr;

import java.io.Serializable;

/**
 * A code built on the create screens, handed to DetailsEnCodeActivity in an intent.
 * createdQrCodeId stays 0 until the code is saved in the created-codes history.
 */
public class QREncode implements Serializable {
    public String title;
    public String type;
    public String content;
    public long created;
    public long createdQrCodeId;
}
