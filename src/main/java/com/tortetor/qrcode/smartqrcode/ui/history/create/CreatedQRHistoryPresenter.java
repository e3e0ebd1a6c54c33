/*
 * Loads created QR codes from the repository, pushes them to the attached view, and passes delete
 * and clear-all requests to the repository. It registers on the default EventBus when constructed
 * and unregisters in detachView, so every instance needs a matching detachView. List-changed and
 * sort-changed events trigger a reload. Delete and clear-all do not refresh the view directly.
 */
package com.tortetor.qrcode.smartqrcode.ui.history.create;

import com.tortetor.qrcode.smartqrcode.base.BasePresenter;
import com.tortetor.qrcode.smartqrcode.data.models.CreatedQRCode;
import com.tortetor.qrcode.smartqrcode.database.DatabaseManager;
import com.tortetor.qrcode.smartqrcode.database.repository.QrCodeRepository;
import com.tortetor.qrcode.smartqrcode.events.EventMessage;
import com.tortetor.qrcode.smartqrcode.events.EventType;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreatedQRHistoryPresenter extends BasePresenter<CreatedQRHistoryView> {

    private final QrCodeRepository repository;
    private List<CreatedQRCode> createdQRCodes;

    CreatedQRHistoryPresenter() {
        this.repository = DatabaseManager.getInstance().getRepository();
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    void clearAll() {
        repository.deleteAllCreatedCodes();
    }

    void loadCreatedQRCodes() {
        // Returns without querying when no view is attached, for example after detachView.
        if (getView() == null) return;

        createdQRCodes = repository.listCreatedCodes();
        // When AppHelper.isListEmpty reports the result empty, the view gets a new empty list
        // instead of the repository result.
        if (!AppHelper.isListEmpty(createdQRCodes)) {
            getView().showCreatedQRCodes(createdQRCodes);
        } else {
            getView().showCreatedQRCodes(new ArrayList<CreatedQRCode>());
        }
    }

    @Subscribe
    public void onMessageEvent(EventMessage messageEvent) {
        EventType type = messageEvent.getType();
        // All other event types are ignored.
        if (type == EventType.CREATED_QR_CODE_LIST_CHANGED || type == EventType.SORT_TYPE_CHANGED) {
            loadCreatedQRCodes();
        }
    }

    void deleteCreatedQR(CreatedQRCode createdQRCode) {
        repository.deleteCreatedCode(createdQRCode);
    }
}
