/*
 * Callbacks a history row sends to its host: delete, a favorite change with the requested state,
 * and open, along with whatever DetailsCloseListener declares.
 */
package com.tortetor.qrcode.smartqrcode.ui.history.scan;

import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.ui.details.DetailsCloseListener;

public interface HistoryItemListener extends DetailsCloseListener {
    void onDeleteItem(QRCodeEntity entity);

    void onFavoriteChanged(Long itemId, boolean isFavorite);

    void onItemOpened(QRCodeEntity entity);
}
