/*
 * Data access layer over a greenDAO session for scanned-code history entities, their typed detail
 * records and the codes the user created. Each public method checks the session first and does
 * nothing or returns null (true for containsRawText) when it is absent, so callers must handle
 * null lists. Writes that change a list shown to the user post an EventMessage after the DAO call
 * (history changed, created list changed or favourite toggled). Bulk deletion removes entity rows
 * synchronously and then clears their detail records on an RxJava io thread.
 */
package com.tortetor.qrcode.smartqrcode.database.repository;

import android.annotation.SuppressLint;

import com.tortetor.qrcode.smartqrcode.events.EventMessage;
import com.tortetor.qrcode.smartqrcode.events.EventType;
import com.tortetor.qrcode.smartqrcode.data.models.CreatedQRCode;
import com.tortetor.qrcode.smartqrcode.data.models.CreatedQRCodeDao;
import com.tortetor.qrcode.smartqrcode.data.models.qr.DaoSession;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntity;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRCodeEntityDao;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRContact;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREmail;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QREvent;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRLocation;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRMessage;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRProduct;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRTelephone;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRText;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRUrl;
import com.tortetor.qrcode.smartqrcode.data.models.qr.QRWifi;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;
import com.tortetor.qrcode.smartqrcode.util.Logger;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class QrCodeRepository {

    /**
     * Set only by the constructor; if it is null, every public method becomes a no-op or returns
     * null or true.
     */
    private DaoSession session;

    public QrCodeRepository(DaoSession session) {
        this.session = session;
    }

    /**
     * Deletes at most one detail record: the first non-null link in the order event, email,
     * location, message, product, text, URL, telephone, Wi-Fi, contact. An entity holding both an
     * email and a URL would lose only its email row.
     */
    private void deleteRelated(QRCodeEntity codeEntity) {
        if (this.session != null) {
            if (null != codeEntity.getQrEvent()) {
                this.session.getQREventDao().delete(codeEntity.getQrEvent());
            } else if (null != codeEntity.getQrEmail()) {
                this.session.getQREmailDao().delete(codeEntity.getQrEmail());
            } else if (null != codeEntity.getQrLocation()) {
                this.session.getQRLocationDao().delete(codeEntity.getQrLocation());
            } else if (null != codeEntity.getQrMessage()) {
                this.session.getQRMessageDao().delete(codeEntity.getQrMessage());
            } else if (null != codeEntity.getQrProduct()) {
                this.session.getQRProductDao().delete(codeEntity.getQrProduct());
            } else if (null != codeEntity.getQrText()) {
                this.session.getQRTextDao().delete(codeEntity.getQrText());
            } else if (null != codeEntity.getQrUrl()) {
                this.session.getQRUrlDao().delete(codeEntity.getQrUrl());
            } else if (null != codeEntity.getQrTelephone()) {
                this.session.getQRTelephoneDao().delete(codeEntity.getQrTelephone());
            } else if (null != codeEntity.getQrWifi()) {
                this.session.getQRWifiDao().delete(codeEntity.getQrWifi());
            } else if (null != codeEntity.getQrContact()) {
                this.session.getQRContactDao().delete(codeEntity.getQrContact());
            }
        }
    }

    /**
     * Empties all ten detail tables no matter which entities refer to them, so detail rows that
     * were saved but never linked to an entity are removed too.
     */
    private void deleteAllRelated() {
        if (this.session != null) {
            this.session.getQREventDao().deleteAll();
            this.session.getQREmailDao().deleteAll();
            this.session.getQRLocationDao().deleteAll();
            this.session.getQRMessageDao().deleteAll();
            this.session.getQRProductDao().deleteAll();
            this.session.getQRTextDao().deleteAll();
            this.session.getQRUrlDao().deleteAll();
            this.session.getQRTelephoneDao().deleteAll();
            this.session.getQRWifiDao().deleteAll();
            this.session.getQRContactDao().deleteAll();
        }
    }

    /**
     * greenDAO save inserts when the key is null and updates otherwise; unlike saveEntity, detail
     * saves set no timestamp and post no event.
     */
    public void saveUrl(QRUrl url) {
        if (this.session != null) {
            this.session.getQRUrlDao().save(url);
        }
    }

    /**
     * Stamps the creation time on every save, updates included, so re-saving an existing entity
     * moves it to the top of the by-created lists.
     */
    public void saveEntity(QRCodeEntity codeEntity) {
        if (this.session != null) {
            codeEntity.setCreated(System.currentTimeMillis());
            this.session.getQRCodeEntityDao().save(codeEntity);
            EventMessage.post(EventType.HISTORY_LIST_CHANGED);
        }
    }

    /**
     * Newest first by the Created stamp and capped at 500 rows; entities older than the 500th are
     * not returned.
     */
    public List<QRCodeEntity> listEntitiesByCreated() {
        if (this.session != null) {
            QueryBuilder<QRCodeEntity> queryBuilder = this.session.getQRCodeEntityDao().queryBuilder();
            queryBuilder.limit(500);
            queryBuilder.orderDesc(QRCodeEntityDao.Properties.Created);
            return queryBuilder.build().list();
        }
        return null;
    }

    /**
     * Same 500-row cap, ordered by type descending; the order among entries of equal type is left
     * to the database.
     */
    public List<QRCodeEntity> listEntitiesByType() {
        if (this.session != null) {
            QueryBuilder<QRCodeEntity> queryBuilder = this.session.getQRCodeEntityDao().queryBuilder();
            queryBuilder.limit(500);
            queryBuilder.orderDesc(QRCodeEntityDao.Properties.Type);
            return queryBuilder.build().list();
        }
        return null;
    }

    public List<QRCodeEntity> listFavoritesByCreated() {
        if (this.session != null) {
            QueryBuilder<QRCodeEntity> queryBuilder = this.session.getQRCodeEntityDao().queryBuilder();
            // Only rows whose Favorite flag is true; otherwise the same as listEntitiesByCreated.
            queryBuilder.where(QRCodeEntityDao.Properties.Favorite.eq(true));
            queryBuilder.limit(500);
            queryBuilder.orderDesc(QRCodeEntityDao.Properties.Created);
            return queryBuilder.build().list();
        }
        return null;
    }

    public List<QRCodeEntity> listFavoritesByType() {
        if (this.session != null) {
            QueryBuilder<QRCodeEntity> queryBuilder = this.session.getQRCodeEntityDao().queryBuilder();
            // The favourite filter combined with the type ordering of listEntitiesByType.
            queryBuilder.where(QRCodeEntityDao.Properties.Favorite.eq(true));
            queryBuilder.limit(500);
            queryBuilder.orderDesc(QRCodeEntityDao.Properties.Type);
            return queryBuilder.build().list();
        }
        return null;
    }

    public void saveEmail(QREmail email) {
        if (this.session != null) {
            this.session.getQREmailDao().save(email);
        }
    }

    /**
     * Runs synchronously on the caller's thread, unlike deleteEntities, and the single
     * HISTORY_LIST_CHANGED event is posted only after both the entity and detail tables are
     * emptied.
     */
    public void deleteAllEntities() {
        if (this.session != null) {
            this.session.getQRCodeEntityDao().deleteAll();
            this.deleteAllRelated();
            EventMessage.post(EventType.HISTORY_LIST_CHANGED);
        }
    }

    public void saveTelephone(QRTelephone telephone) {
        if (this.session != null) {
            this.session.getQRTelephoneDao().save(telephone);
        }
    }

    public void saveContact(QRContact contact) {
        if (this.session != null) {
            this.session.getQRContactDao().save(contact);
        }
    }

    /**
     * Runs deleteRelated for each entity on an io thread and reports the result on the main
     * thread. An exception on any entity stops the loop, logs the exception and emits an error.
     * Detail rows already removed before the failure stay removed, and the entities after it keep
     * their detail rows.
     */
    @SuppressLint({"CheckResult", "DefaultLocale"})
    private void deleteRelations(List<QRCodeEntity> qrCodeEntities) {
        Observable.create(emitter -> {
            try {
                for (QRCodeEntity entity : qrCodeEntities) {
                    this.deleteRelated(entity);
                }
                emitter.onNext(true);
            } catch (Exception e) {
                Logger.logException(e);
                emitter.onError(e);
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The count is the size of the list passed in, not the number of detail rows
                    // removed; entities with no linked record are counted too.
                    Logger.log(String.format("Delete success %d relationships", qrCodeEntities.size()));
                }, throwable -> {
                    // errors are ignored
                });
    }


    public void saveMessage(QRMessage message) {
        if (this.session != null) {
            this.session.getQRMessageDao().save(message);
        }
    }

    /**
     * Returns null when no row has this id, as well as when the session is missing.
     */
    public QRCodeEntity loadEntity(Long id) {
        if (this.session != null) {
            return this.session.getQRCodeEntityDao().load(id);
        }
        return null;
    }

    public void saveLocation(QRLocation location) {
        if (this.session != null) {
            this.session.getQRLocationDao().save(location);
        }
    }

    /**
     * Same timestamp-on-every-save rule as saveEntity, but posts CREATED_QR_CODE_LIST_CHANGED
     * because created codes form their own list.
     */
    public void saveCreatedCode(CreatedQRCode createdQRCode) {
        if (this.session != null) {
            createdQRCode.setCreated(System.currentTimeMillis());
            this.session.getCreatedQRCodeDao().save(createdQRCode);
            EventMessage.post(EventType.CREATED_QR_CODE_LIST_CHANGED);
        }
    }

    public void saveWifi(QRWifi wifi) {
        if (this.session != null) {
            this.session.getQRWifiDao().save(wifi);
        }
    }

    public void saveProduct(QRProduct product) {
        if (this.session != null) {
            this.session.getQRProductDao().save(product);
        }
    }

    public void saveEvent(QREvent event) {
        if (this.session != null) {
            this.session.getQREventDao().save(event);
        }
    }

    public void saveText(QRText text) {
        if (this.session != null) {
            this.session.getQRTextDao().save(text);
        }
    }

    /**
     * The detail record is removed before the entity row while the entity still holds its link; as
     * in deleteRelated, only one detail record is removed.
     */
    public void deleteEntity(QRCodeEntity codeEntity) {
        if (this.session != null) {
            this.deleteRelated(codeEntity);
            this.session.getQRCodeEntityDao().delete(codeEntity);
            EventMessage.post(EventType.HISTORY_LIST_CHANGED);
        }
    }

    /**
     * Newest created codes first, limited to 500.
     */
    public List<CreatedQRCode> listCreatedCodes() {
        if (this.session != null) {
            QueryBuilder<CreatedQRCode> queryBuilder = this.session.getCreatedQRCodeDao().queryBuilder();
            queryBuilder.limit(500);
            queryBuilder.orderDesc(CreatedQRCodeDao.Properties.Created);
            return queryBuilder.build().list();
        }
        return null;
    }

    /**
     * The entity rows are deleted in one transaction before this method returns, but the detail
     * rows go later on another thread, so listeners can receive the event while those details
     * still exist.
     */
    public void deleteEntities(List<QRCodeEntity> qrCodeEntities) {
        if (this.session != null) {
            this.session.getQRCodeEntityDao().deleteInTx(qrCodeEntities);
            this.deleteRelations(qrCodeEntities);

            EventMessage.post(EventType.HISTORY_LIST_CHANGED);
        }
    }

    /**
     * Loads by id and does nothing when no row matches; the event carries the id so listeners can
     * update just that entry.
     */
    public void setFavorite(Long entityId, boolean isFavorite) {
        if (this.session != null) {
            QRCodeEntityDao entityDao = this.session.getQRCodeEntityDao();
            QRCodeEntity codeEntity = entityDao.load(entityId);

            if (null != codeEntity) {
                codeEntity.setFavorite(isFavorite);
                entityDao.save(codeEntity);
                EventMessage.postWithId(EventType.QR_CODE_FAVOURITE, entityId);
            }
        }
    }

    /**
     * Looks for an exact raw-text match among created codes only, not history entities. Returns
     * true when the session is missing, so an unavailable database reports the text as already
     * present.
     */
    public boolean containsRawText(String rawText) {
        if (null != this.session) {
            QueryBuilder<CreatedQRCode> queryBuilder = this.session.getCreatedQRCodeDao().queryBuilder();
            queryBuilder.where(CreatedQRCodeDao.Properties.Raw_text.eq(rawText));
            queryBuilder.orderDesc(CreatedQRCodeDao.Properties.Created);

            List<CreatedQRCode> list = queryBuilder.build().list();
            return !AppHelper.isListEmpty(list);
        }
        return true;
    }

    public void deleteCreatedCode(CreatedQRCode createdQRCode) {
        if (null != this.session) {
            this.session.getCreatedQRCodeDao().delete(createdQRCode);
            EventMessage.post(EventType.CREATED_QR_CODE_LIST_CHANGED);
        }
    }

    public CreatedQRCode loadCreatedCode(Long id) {
        if (null != session) {
            return session.getCreatedQRCodeDao().load(id);
        }
        return null;
    }

    /**
     * Removes every created code in one call; history entities and their detail tables are left
     * untouched.
     */
    public void deleteAllCreatedCodes() {
        if (null != session) {
            session.getCreatedQRCodeDao().deleteAll();
            EventMessage.post(EventType.CREATED_QR_CODE_LIST_CHANGED);
        }
    }
}
