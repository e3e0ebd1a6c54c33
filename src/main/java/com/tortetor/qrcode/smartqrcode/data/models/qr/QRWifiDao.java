/*
 * Maps QRWifi objects to the QRWIFI table, where four nullable text columns follow the _id and a
 * boolean is kept as a NOT NULL integer. Writes go through bindValues, which binds the text
 * columns only when they are non-null but always binds the flag. Reads go through readEntity,
 * which turns NULL text into null and any non-zero flag into true. After an insert,
 * updateKeyAfterInsert stores the new row id, and getKey and hasKey let the base DAO see whether
 * an object is already saved.
 */
package com.tortetor.qrcode.smartqrcode.data.models.qr;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QRWIFI". Property ordinals are the column indexes of createTable, the bind
 * indexes minus one and the cursor offsets of readEntity.
 */
public class QRWifiDao extends AbstractDao<QRWifi, Long> {

    public static final String TABLENAME = "QRWIFI";

    /**
     * IsHidden is declared with boolean.class, matching the primitive field and the NOT NULL
     * column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Raw_data = new Property(1, String.class, "raw_data", false, "RAW_DATA");
        public final static Property Ssid = new Property(2, String.class, "ssid", false, "SSID");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property NetworkEncryption = new Property(4, String.class, "networkEncryption", false, "NETWORK_ENCRYPTION");
        public final static Property IsHidden = new Property(5, boolean.class, "isHidden", false, "IS_HIDDEN");
    }

    public QRWifiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_HIDDEN is NOT NULL, so every insert must bind parameter 6; both bindValues overloads
        // always do.
        db.execSQL("CREATE TABLE " + constraint + "\"QRWIFI\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RAW_DATA\" TEXT," + // 1: raw_data
                "\"SSID\" TEXT," + // 2: ssid
                "\"PASSWORD\" TEXT," + // 3: password
                "\"NETWORK_ENCRYPTION\" TEXT," + // 4: networkEncryption
                "\"IS_HIDDEN\" INTEGER NOT NULL);"); // 5: isHidden
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QRWifi entity) {
        // Clearing matters for the four text parameters, which are skipped when null; parameter 6
        // is rebound for every entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            stmt.bindString(2, raw_data);
        }

        String ssid = entity.getSsid();
        if (ssid != null) {
            stmt.bindString(3, ssid);
        }

        String password = entity.getPassword();
        if (password != null) {
            // A null password leaves parameter 4 unbound, and it is stored as NULL.
            stmt.bindString(4, password);
        }

        String networkEncryption = entity.getNetworkEncryption();
        if (networkEncryption != null) {
            stmt.bindString(5, networkEncryption);
        }
        // The flag is written as 1 for true and 0 for false, so this column never receives NULL
        // from here.
        stmt.bindLong(6, entity.isHidden() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QRWifi entity) {
        // Same bindings as the DatabaseStatement overload, parameter for parameter.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            stmt.bindString(2, raw_data);
        }

        String ssid = entity.getSsid();
        if (ssid != null) {
            stmt.bindString(3, ssid);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }

        String networkEncryption = entity.getNetworkEncryption();
        if (networkEncryption != null) {
            stmt.bindString(5, networkEncryption);
        }
        stmt.bindLong(6, entity.isHidden() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's range, at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QRWifi readEntity(Cursor cursor, int offset) {
        // Example: a row with SSID NULL and IS_HIDDEN 2 yields ssid null and isHidden true, since
        // only 0 maps to false.
        QRWifi entity = new QRWifi( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // raw_data
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ssid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // networkEncryption
            cursor.getShort(offset + 5) != 0 // isHidden
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QRWifi entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRaw_data(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSsid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNetworkEncryption(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getShort is used without an isNull check because the column cannot hold NULL.
        entity.setIsHidden(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(QRWifi entity, long rowId) {
        // rowId from the SQLite insert equals _id for this table; storing it makes hasKey report
        // true afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QRWifi entity) {
        if(entity != null) {
            // A null input gives null instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QRWifi entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base DAO issue UPDATE statements for QRWifi objects.
        return true;
    }

}
