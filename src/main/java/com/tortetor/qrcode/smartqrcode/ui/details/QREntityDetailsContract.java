/*
 * Contract a details view offers its presenter: close on request, and render one loaded QR entity.
 */
package com.tortetor.qrcode.smartqrcode.ui.details;

import com.tortetor.qrcode.smartqrcode.base.BaseView;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;

public interface QREntityDetailsContract extends BaseView {
	void onCloseRequested();
	void setDataForViews(QRCodeEntity entity);
}
