/*
 * Loads the saved QR code list from the repository, sorted by the order stored in AppSettings, and
 * passes it to the attached HistoryView. It also listens on EventBus. A list-changed or
 * sort-changed event tells the view the current sort and then reloads the list, and a favourite
 * event replaces one row in the cached list. Sorting, clearing, favouriting and deleting only
 * write to AppSettings or the repository and do not reload anything themselves. The view changes
 * only when loadHistory runs or a matching event arrives.
 */
package com.tortetor.qrcode.smartqrcode.ui.history.scan;

import android.content.Context;

import com.tortetor.qrcode.smartqrcode.base.BasePresenter;
import com.tortetor.qrcode.smartqrcode.database.DatabaseManager;
import com.tortetor.qrcode.smartqrcode.database.repository.QrCodeRepository;
import com.tortetor.qrcode.smartqrcode.settings.AppSettings;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.events.EventMessage;
import com.tortetor.qrcode.smartqrcode.events.EventType;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HistoryPresenter extends BasePresenter<HistoryView> {

    /**
     * Taken from the DatabaseManager singleton in the constructor; every read and write in this
     * presenter goes through it.
     */
    private QrCodeRepository repository;

    /**
     * Holds the list from the last loadHistory call. It is null before the first load, and the
     * favourite branch then does nothing.
     */
    private List<QRCodeEntity> entities;

    /**
     * Registers on the default EventBus on construction and again when a view attaches after a
     * detach, and only detachView unregisters. An instance that is never detached stays subscribed.
     */
    HistoryPresenter(Context context) {
        EventBus.getDefault().register(this);
        repository = DatabaseManager.getInstance().getRepository();
    }

    @Override
    public void attachView(HistoryView view) {
        super.attachView(view);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    void loadHistory() {
        // The sort order is read again on every load, so a changed setting takes effect on the
        // next reload.
        if (AppSettings.isSortByTime()) {
            entities = repository.listEntitiesByCreated();
        } else {
            entities = repository.listEntitiesByType();
        }

        // The list is cached even when no view is attached, so later favourite events can still
        // patch it.
        if (getView() != null) {
            if (!AppHelper.isListEmpty(entities)) {
                getView().showEntities(entities);
            } else {
                // A null or empty result reaches the view as a new empty list, so showEntities is
                // never given null from here.
                getView().showEntities(new ArrayList<>());
            }
        }
    }

    void setSortByTime(boolean sortByTime) {
        // Only the setting is stored; the list is reloaded when a SORT_TYPE_CHANGED event arrives.
        AppSettings.setSortByTime(sortByTime);
    }

    void clearHistory() {
        // Neither the cached list nor the view is touched here; both stay stale until an event
        // triggers loadHistory.
        repository.deleteAllEntities();
    }

    void updateFavourite(Long entityId, boolean isFavourite) {
        repository.setFavorite(entityId, isFavourite);
    }

    @Subscribe
    public void onMessageEvent(EventMessage eventMessage) {
        if (eventMessage.getType() == EventType.HISTORY_LIST_CHANGED
                || eventMessage.getType() == EventType.SORT_TYPE_CHANGED) {
            if (getView() != null) {
                // The sort state goes to the view before the reload, so it is updated before the
                // new list is shown.
                getView().onSortChanged(AppSettings.isSortByTime());
            }
            loadHistory();
        } else if (eventMessage.getType() == EventType.QR_CODE_FAVOURITE) {
            Long entityId = eventMessage.getEntityId();
            if (!AppHelper.isListEmpty(entities)) {
                for (int i = 0; i < entities.size(); i++) {
                    if (entities.get(i).getId().equals(entityId)) {
                        // The row is read again from the repository, so it shows the stored
                        // favourite flag rather than the one the event implies.
                        QRCodeEntity entity = repository.loadEntity(entityId);

                        if (entity != null) {
                            entities.set(i, entity);

                            if (getView() != null) {
                                getView().showEntities(entities);
                            }
                        }

                        // Only the first entry with a matching id is replaced. If the reload
                        // returns null, the list and the view stay unchanged.
                        break;
                    }
                }
            }
        }
    }

    void deleteEntity(QRCodeEntity qrCodeEntity) {
        // A null argument is ignored; a non-null one is passed straight to the repository with no
        // reload.
        if (qrCodeEntity == null) {
            return;
        }
        repository.deleteEntity(qrCodeEntity);
    }

    void deleteEntities(List<QRCodeEntity> qrCodeEntities) {
        if (qrCodeEntities == null) {
            return;
        }
        repository.deleteEntities(qrCodeEntities);
    }
}
