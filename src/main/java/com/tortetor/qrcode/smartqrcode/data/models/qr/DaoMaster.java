/*
 * Sets up the greenDAO layer for twelve entity tables. createAllTables runs each DAO's CREATE
 * TABLE, and the constructor registers the same twelve DAO classes with the base class. newSession
 * then hands that registered config map to a DaoSession, and OpenHelper ties table creation to the
 * first open of a database at SCHEMA_VERSION. A DAO added here must appear in both lists and in
 * DaoSession, because the session looks up each DAO class in the map that registerDaoClass fills.
 */
package com.tortetor.qrcode.smartqrcode.data.models.qr;

import android.content.Context;

import com.tortetor.qrcode.smartqrcode.data.models.CreatedQRCodeDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs and creates their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given both to the master and to the open helper, so the helper's stored version and the
     * master agree on one number.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The ifNotExists flag is passed through unchanged to every table, so one call either
        // tolerates all existing tables or fails on the first one found.
        CreatedQRCodeDao.createTable(db, ifNotExists);
        QRCodeEntityDao.createTable(db, ifNotExists);
        QRContactDao.createTable(db, ifNotExists);
        QREmailDao.createTable(db, ifNotExists);
        QREventDao.createTable(db, ifNotExists);
        QRLocationDao.createTable(db, ifNotExists);
        QRMessageDao.createTable(db, ifNotExists);
        QRProductDao.createTable(db, ifNotExists);
        QRTelephoneDao.createTable(db, ifNotExists);
        QRTextDao.createTable(db, ifNotExists);
        QRUrlDao.createTable(db, ifNotExists);
        QRWifiDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CreatedQRCodeDao.class);
        registerDaoClass(QRCodeEntityDao.class);
        registerDaoClass(QRContactDao.class);
        registerDaoClass(QREmailDao.class);
        registerDaoClass(QREventDao.class);
        registerDaoClass(QRLocationDao.class);
        registerDaoClass(QRMessageDao.class);
        registerDaoClass(QRProductDao.class);
        registerDaoClass(QRTelephoneDao.class);
        registerDaoClass(QRTextDao.class);
        registerDaoClass(QRUrlDao.class);
        registerDaoClass(QRWifiDao.class);
    }

    /**
     * Defaults to a Session identity scope, so within one session a row loaded twice by key comes
     * back as the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates every table on the first open. Upgrades are left to subclasses.
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only when the database has no schema yet, so false is passed, and a
            // table that already exists makes the statement fail rather than be skipped.
            createAllTables(db, false);
        }
    }
}
