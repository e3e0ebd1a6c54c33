/*
 * Contract for the created-QR history screen: it receives lists to show and also handles the
 * CreatedQRListener row actions.
 */
package com.tortetor.qrcode.smartqrcode.ui.history.create;

import com.tortetor.qrcode.smartqrcode.base.BaseView;
import com.tortetor.qrcode.smartqrcode.data.models.CreatedQRCode;

import java.util.List;

public interface CreatedQRHistoryView extends BaseView, CreatedQRListener {

  void showCreatedQRCodes(List<CreatedQRCode> createdQRCodes);
}
