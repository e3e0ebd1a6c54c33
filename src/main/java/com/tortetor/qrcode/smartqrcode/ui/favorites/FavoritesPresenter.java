/*
 * Loads favorite QR codes from the repository in the chosen order and pushes them to the view. It
 * also reacts to EventBus messages about list, sort and favorite changes. The presenter registers
 * on the bus in its constructor and unregisters in detachView. Each fragment view creates one
 * presenter and detaches it in onDestroyView, so each registration is paired with one removal.
 */
package com.tortetor.qrcode.smartqrcode.ui.favorites;

import android.content.Context;

import com.tortetor.qrcode.smartqrcode.base.BasePresenter;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.database.DatabaseManager;
import com.tortetor.qrcode.smartqrcode.database.repository.QrCodeRepository;
import com.tortetor.qrcode.smartqrcode.settings.AppSettings;
import com.tortetor.qrcode.smartqrcode.events.EventMessage;
import com.tortetor.qrcode.smartqrcode.events.EventType;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FavoritesPresenter extends BasePresenter<FavoritesListView> {

    private QrCodeRepository repository;
    /**
     * Last list sent to the view. The favorite-removal branch edits it in place instead of
     * querying again.
     */
    private List<QRCodeEntity> entities;

    FavoritesPresenter(Context context) {
        this.repository = DatabaseManager.getInstance().getRepository();
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Calls the view without a null check, so it expects a view to be attached. setupList calls it
     * right after attachView.
     */
    void reloadEntities() {
        if (AppSettings.isSortByTime()) {
            entities = repository.listFavoritesByCreated();
        } else {
            entities = repository.listFavoritesByType();
        }

        // A null or empty result is replaced with a new empty list, so the view always gets a
        // list.
        if (!AppHelper.isListEmpty(entities)) {
            getView().showEntities(entities);
        } else {
            getView().showEntities(new ArrayList<QRCodeEntity>());
        }
    }

    @Subscribe
    public void onMessageEvent(EventMessage event) {
        // Both event types update the sort icon first and then query again. The query uses the
        // current sort setting: by created time, or by type.
        if (event.getType() == EventType.HISTORY_LIST_CHANGED || event.getType() == EventType.SORT_TYPE_CHANGED) {
            if (getView() != null) {
                getView().onSortChanged(AppSettings.isSortByTime());
            }
            reloadEntities();
        } else if (event.getType() == EventType.QR_CODE_FAVOURITE) {
            Long id = event.getEntityId();
            // The entity is read back to learn its current favorite state. An id the repository no
            // longer returns is ignored.
            QRCodeEntity entity = repository.loadEntity(id);
            if (entity != null) {
                if (entity.isFavorite()) {
                    // A newly favorited entry needs a full reload to appear in its sorted place.
                    reloadEntities();
                } else {
                    if (!AppHelper.isListEmpty(entities)) {
                        for (QRCodeEntity cachedEntity : entities) {
                            if (cachedEntity.getId().equals(id)) {
                                // Returning right after the removal stops the for-each loop before
                                // it advances over the modified list. Advancing would throw
                                // ConcurrentModificationException.
                                entities.remove(cachedEntity);
                                if (getView() != null) {
                                    getView().showEntities(entities);
                                }
                                return;
                            }
                        }
                    }
                }
            }

        }
    }

    void setSortFavorite(boolean isSortByTime) {
        // Only stores the setting; the view is refreshed by the event handler.
        AppSettings.setSortByTime(isSortByTime);
    }

    void setFavorite(Long entityId, boolean isFavorite) {
        repository.setFavorite(entityId, isFavorite);
    }

    void deleteEntity(QRCodeEntity entity) {
        // A null entity is ignored. Otherwise the entity is deleted from the repository.
        if(entity==null)
            return;
        repository.deleteEntity(entity);
    }
}
