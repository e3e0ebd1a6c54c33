/*
 * Actions a favorites list item reports upward: toggling favorite, opening details and deleting an
 * entity.
 */
package com.tortetor.qrcode.smartqrcode.ui.favorites;

import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;

public interface FavoritesCallback {
    void onFavoriteChanged(Long entityId, boolean isFavorite);
    void onOpenDetails(QRCodeEntity entity);
    void onDeleteItem(QRCodeEntity entity);
}
