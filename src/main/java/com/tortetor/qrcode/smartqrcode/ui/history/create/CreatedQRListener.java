/*
 * Callbacks a created-QR row uses to open an entry's details or request its deletion.
 */
package com.tortetor.qrcode.smartqrcode.ui.history.create;

import com.tortetor.qrcode.smartqrcode.data.models.CreatedQRCode;

public interface CreatedQRListener {

  void showDetails(CreatedQRCode createdQRCode);

  void delete(CreatedQRCode createdQRCode);
}
