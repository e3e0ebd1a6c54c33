/*
 * Builds one session over the database. For each of the twelve entity types it copies the DAO
 * config registered by DaoMaster, gives the copy an identity scope of the requested type, creates
 * the DAO bound to this session, and registers it under its entity class. clear() empties those
 * per-session scopes, and the getters hand out the DAOs made in the constructor. The map passed in
 * must come from DaoMaster, which is how DaoMaster.newSession supplies it.
 */
package com.tortetor.qrcode.smartqrcode.data.models.qr;

import com.tortetor.qrcode.smartqrcode.data.models.CreatedQRCode;
import com.tortetor.qrcode.smartqrcode.data.models.CreatedQRCodeDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity type, sharing the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per entity, owned by this session; clear() keeps these references because the
     * identity scopes live on them.
     */
    private final DaoConfig createdQRCodeDaoConfig;
    private final DaoConfig qRCodeEntityDaoConfig;
    private final DaoConfig qRContactDaoConfig;
    private final DaoConfig qREmailDaoConfig;
    private final DaoConfig qREventDaoConfig;
    private final DaoConfig qRLocationDaoConfig;
    private final DaoConfig qRMessageDaoConfig;
    private final DaoConfig qRProductDaoConfig;
    private final DaoConfig qRTelephoneDaoConfig;
    private final DaoConfig qRTextDaoConfig;
    private final DaoConfig qRUrlDaoConfig;
    private final DaoConfig qRWifiDaoConfig;

    /**
     * Created once in the constructor and never replaced, so every getter call on one session
     * returns the same DAO instance.
     */
    private final CreatedQRCodeDao createdQRCodeDao;
    private final QRCodeEntityDao qRCodeEntityDao;
    private final QRContactDao qRContactDao;
    private final QREmailDao qREmailDao;
    private final QREventDao qREventDao;
    private final QRLocationDao qRLocationDao;
    private final QRMessageDao qRMessageDao;
    private final QRProductDao qRProductDao;
    private final QRTelephoneDao qRTelephoneDao;
    private final QRTextDao qRTextDao;
    private final QRUrlDao qRUrlDao;
    private final QRWifiDao qRWifiDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map entries belong to DaoMaster and are reused for every session it opens, so each
        // is cloned before initIdentityScope, which keeps one session's scope out of another's. A
        // DAO class missing from the map makes get return null, and this line then throws
        // NullPointerException.
        createdQRCodeDaoConfig = daoConfigMap.get(CreatedQRCodeDao.class).clone();
        createdQRCodeDaoConfig.initIdentityScope(type);

        qRCodeEntityDaoConfig = daoConfigMap.get(QRCodeEntityDao.class).clone();
        qRCodeEntityDaoConfig.initIdentityScope(type);

        qRContactDaoConfig = daoConfigMap.get(QRContactDao.class).clone();
        qRContactDaoConfig.initIdentityScope(type);

        qREmailDaoConfig = daoConfigMap.get(QREmailDao.class).clone();
        qREmailDaoConfig.initIdentityScope(type);

        qREventDaoConfig = daoConfigMap.get(QREventDao.class).clone();
        qREventDaoConfig.initIdentityScope(type);

        qRLocationDaoConfig = daoConfigMap.get(QRLocationDao.class).clone();
        qRLocationDaoConfig.initIdentityScope(type);

        qRMessageDaoConfig = daoConfigMap.get(QRMessageDao.class).clone();
        qRMessageDaoConfig.initIdentityScope(type);

        qRProductDaoConfig = daoConfigMap.get(QRProductDao.class).clone();
        qRProductDaoConfig.initIdentityScope(type);

        qRTelephoneDaoConfig = daoConfigMap.get(QRTelephoneDao.class).clone();
        qRTelephoneDaoConfig.initIdentityScope(type);

        qRTextDaoConfig = daoConfigMap.get(QRTextDao.class).clone();
        qRTextDaoConfig.initIdentityScope(type);

        qRUrlDaoConfig = daoConfigMap.get(QRUrlDao.class).clone();
        qRUrlDaoConfig.initIdentityScope(type);

        qRWifiDaoConfig = daoConfigMap.get(QRWifiDao.class).clone();
        qRWifiDaoConfig.initIdentityScope(type);

        // Each DAO is built from the config cloned above for its own table plus this session, so
        // pairing a DAO with another table's config would give it the wrong columns and scope.
        createdQRCodeDao = new CreatedQRCodeDao(createdQRCodeDaoConfig, this);
        qRCodeEntityDao = new QRCodeEntityDao(qRCodeEntityDaoConfig, this);
        qRContactDao = new QRContactDao(qRContactDaoConfig, this);
        qREmailDao = new QREmailDao(qREmailDaoConfig, this);
        qREventDao = new QREventDao(qREventDaoConfig, this);
        qRLocationDao = new QRLocationDao(qRLocationDaoConfig, this);
        qRMessageDao = new QRMessageDao(qRMessageDaoConfig, this);
        qRProductDao = new QRProductDao(qRProductDaoConfig, this);
        qRTelephoneDao = new QRTelephoneDao(qRTelephoneDaoConfig, this);
        qRTextDao = new QRTextDao(qRTextDaoConfig, this);
        qRUrlDao = new QRUrlDao(qRUrlDaoConfig, this);
        qRWifiDao = new QRWifiDao(qRWifiDaoConfig, this);

        // Maps each entity class to its DAO so the base class's object-level operations can find
        // the DAO from an entity's class; an entity class left out here cannot go through those
        // generic calls.
        registerDao(CreatedQRCode.class, createdQRCodeDao);
        registerDao(QRCodeEntity.class, qRCodeEntityDao);
        registerDao(QRContact.class, qRContactDao);
        registerDao(QREmail.class, qREmailDao);
        registerDao(QREvent.class, qREventDao);
        registerDao(QRLocation.class, qRLocationDao);
        registerDao(QRMessage.class, qRMessageDao);
        registerDao(QRProduct.class, qRProductDao);
        registerDao(QRTelephone.class, qRTelephoneDao);
        registerDao(QRText.class, qRTextDao);
        registerDao(QRUrl.class, qRUrlDao);
        registerDao(QRWifi.class, qRWifiDao);
    }

    /** Empties the identity scope of every DAO. */
    public void clear() {
        // Only cached objects are dropped and rows in the database are untouched; entities already
        // handed out stay usable, but the next load by key builds a fresh object.
        createdQRCodeDaoConfig.clearIdentityScope();
        qRCodeEntityDaoConfig.clearIdentityScope();
        qRContactDaoConfig.clearIdentityScope();
        qREmailDaoConfig.clearIdentityScope();
        qREventDaoConfig.clearIdentityScope();
        qRLocationDaoConfig.clearIdentityScope();
        qRMessageDaoConfig.clearIdentityScope();
        qRProductDaoConfig.clearIdentityScope();
        qRTelephoneDaoConfig.clearIdentityScope();
        qRTextDaoConfig.clearIdentityScope();
        qRUrlDaoConfig.clearIdentityScope();
        qRWifiDaoConfig.clearIdentityScope();
    }

    /**
     * Every getter returns the DAO built in the constructor and never null, so callers can keep
     * the reference for as long as they use the session.
     */
    public CreatedQRCodeDao getCreatedQRCodeDao() {
        return createdQRCodeDao;
    }

    public QRCodeEntityDao getQRCodeEntityDao() {
        return qRCodeEntityDao;
    }

    public QRContactDao getQRContactDao() {
        return qRContactDao;
    }

    public QREmailDao getQREmailDao() {
        return qREmailDao;
    }

    public QREventDao getQREventDao() {
        return qREventDao;
    }

    public QRLocationDao getQRLocationDao() {
        return qRLocationDao;
    }

    public QRMessageDao getQRMessageDao() {
        return qRMessageDao;
    }

    public QRProductDao getQRProductDao() {
        return qRProductDao;
    }

    public QRTelephoneDao getQRTelephoneDao() {
        return qRTelephoneDao;
    }

    public QRTextDao getQRTextDao() {
        return qRTextDao;
    }

    public QRUrlDao getQRUrlDao() {
        return qRUrlDao;
    }

    public QRWifiDao getQRWifiDao() {
        return qRWifiDao;
    }

}
