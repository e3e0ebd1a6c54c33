package com.tortetor.qrcode.smartqrcode.ui.details;

import android.content.Context;

import com.tortetor.qrcode.smartqrcode.database.DatabaseManager;
import com.tortetor.qrcode.smartqrcode.database.repository.QrCodeRepository;
import com.tortetor.qrcode.smartqrcode.events.EventType;
import com.tortetor.qrcode.smartqrcode.base.BasePresenter;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.events.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter for the details screen. It registers with the default EventBus when constructed and
 * again when a view attaches after a detach, and unregisters only in detachView, so every instance
 * must reach detachView to stop receiving events.
 */
public class DetailsPresenter extends BasePresenter<QREntityDetailsContract> {

    boolean isBusy;
    boolean isShown;
    private final QrCodeRepository repository;
    /**
     * 0 means nothing is loaded yet, and the history-change check below is skipped while it stays
     * 0.
     */
    private Long currentId = 0L;

    DetailsPresenter(Context context) {
        repository = DatabaseManager.getInstance().getRepository();

        EventBus.getDefault().register(this);
    }

    @Override
    public void attachView(QREntityDetailsContract view) {
        super.attachView(view);
        // A reused view attaches again after a close, which unregistered this presenter.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(EventMessage event) {
        if (event.getType() == EventType.HISTORY_LIST_CHANGED) {
            // Close the details screen when the shown entity was removed from history
            if (currentId > 0 && DatabaseManager.getInstance().getRepository().loadEntity(currentId) == null) {
                if (getView() != null)
                    getView().onCloseRequested();
            }
        } else if (event.getType() == EventType.QR_CODE_FAVOURITE) {
            Long id = event.getEntityId();
            // Only a favourite change to the entity on screen triggers a reload.
            if (id.equals(currentId)) {
                loadEntity(id);
            }
        }
    }

    void updateFavourite(Long id, boolean favourite) {
        repository.setFavorite(id, favourite);
    }

    @SuppressWarnings("WeakerAccess")
    void loadEntity(Long id) {
        // The id is stored before the lookup, so later events compare against it even when the
        // entity is missing.
        currentId = id;
        QRCodeEntity entity = repository.loadEntity(id);

        if (entity != null && getView() != null) {
            getView().setDataForViews(entity);
        } else if (entity == null && getView() != null) {
            getView().onCloseRequested();
        }
    }
}
