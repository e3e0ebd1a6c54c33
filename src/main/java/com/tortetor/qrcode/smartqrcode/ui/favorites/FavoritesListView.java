/*
 * View contract for the favorites presenter: update the sort indicator and show a fresh list of
 * favorite entities.
 */
package com.tortetor.qrcode.smartqrcode.ui.favorites;

import com.tortetor.qrcode.smartqrcode.base.BaseView;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;

import java.util.List;

public interface FavoritesListView extends BaseView {
    void onSortChanged(boolean isSortByTime);

    void showEntities(List<QRCodeEntity> entities);
}
