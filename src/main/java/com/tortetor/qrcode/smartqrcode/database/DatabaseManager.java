/*
 * Lazily created singleton that owns one greenDAO database, the session opened on it and the
 * QrCodeRepository built from that session. init opens the "QRCode-db" file through
 * DatabaseOpenHelper and must run before getRepository returns anything but null. release closes
 * all of these, and init calls it first, so calling init again replaces the old connection rather
 * than opening a second one.
 */
package com.tortetor.qrcode.smartqrcode.database;

import android.content.Context;

import com.tortetor.qrcode.smartqrcode.database.repository.DatabaseOpenHelper;
import com.tortetor.qrcode.smartqrcode.database.repository.QrCodeRepository;
import com.tortetor.qrcode.smartqrcode.data.models.qr.DaoMaster;
import com.tortetor.qrcode.smartqrcode.data.models.qr.DaoSession;
import com.tortetor.qrcode.smartqrcode.util.Logger;

import org.greenrobot.greendao.database.Database;

public class DatabaseManager {
    private static DatabaseManager instance;
    private Context context;
    private DaoSession session;
    private QrCodeRepository repository;
    private Database database;

    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.release();

        this.context = context;
        DatabaseOpenHelper helper = new DatabaseOpenHelper(this.context, "QRCode-db");
        this.database = helper.getWritableDb();
        this.session = new DaoMaster(this.database).newSession();
        this.repository = new QrCodeRepository(this.session);
    }

    public QrCodeRepository getRepository() {
        return repository;
    }

    public void release() {
        // Any failure while closing is logged and swallowed, so fields nulled before the exception
        // stay null while the later ones keep their old values.
        try {
            context = null;

            if (this.session != null) {
                this.session.clear();
                this.session = null;
            }

            if (this.database != null) {
                this.database.close();
                this.database = null;
            }

            this.repository = null;
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
