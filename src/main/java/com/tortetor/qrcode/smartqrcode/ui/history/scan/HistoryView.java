package com.tortetor.qrcode.smartqrcode.ui.history.scan;

import com.tortetor.qrcode.smartqrcode.base.BaseView;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;

import java.util.List;

/**
 * Implemented by the history screen. The presenter pushes the list contents and the current sort
 * mode through it.
 */
public interface HistoryView extends BaseView {

	/**
	 * Method called when the list changes.
	 *
	 * @param entities new list of entities
	 */
	void showEntities(List<QRCodeEntity> entities);

	/**
	 * When sort type is changed.
	 *
	 * @param sortByTime true if sorted by time
	 */
	void onSortChanged(boolean sortByTime);
}
