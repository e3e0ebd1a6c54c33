/*
 * Moves QRUrl objects in and out of the QRURL table, whose columns are _id, RAW_DATA, URI and
 * TITLE in that order. bindValues fills statement parameters 1 to 4 from the getters, and
 * readEntity reads cursor columns offset to offset+3 back through the constructor or the setters.
 * updateKeyAfterInsert closes the insert path by copying the new row id into the object. The
 * column order is repeated in Properties, createTable, both bindValues overloads and both
 * readEntity overloads, so they must be edited together.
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
 * DAO for table "QRURL". Property ordinals are the column indexes of createTable, the bind
 * indexes minus one and the cursor offsets of readEntity.
 */
public class QRUrlDao extends AbstractDao<QRUrl, Long> {

    public static final String TABLENAME = "QRURL";

    /**
     * Uri has ordinal 2, so it is column 2 in createTable, bind parameter 3 and cursor column
     * offset+2.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Raw_data = new Property(1, String.class, "raw_data", false, "RAW_DATA");
        public final static Property Uri = new Property(2, String.class, "uri", false, "URI");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
    }

    public QRUrlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing false makes execSQL fail with an SQL error if QRURL already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QRURL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RAW_DATA\" TEXT," + // 1: raw_data
                "\"URI\" TEXT," + // 2: uri
                "\"TITLE\" TEXT);"); // 3: title
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QRUrl entity) {
        // Needed before binding because null fields are skipped; without it a reused statement
        // would keep the last entity's uri or title.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so insert lets SQLite pick the _id.
            stmt.bindLong(1, id);
        }

        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            stmt.bindString(2, raw_data);
        }

        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(3, uri);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QRUrl entity) {
        // Mirror of the DatabaseStatement overload, for Android's own statement type.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            stmt.bindString(2, raw_data);
        }

        String uri = entity.getUri();
        if (uri != null) {
            stmt.bindString(3, uri);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, so the key is known without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QRUrl readEntity(Cursor cursor, int offset) {
        // A NULL URI or TITLE arrives as null, overriding the "" defaults.
        QRUrl entity = new QRUrl( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // raw_data
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uri
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // title
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QRUrl entity, int offset) {
        // Refreshes an existing object in place, so references held elsewhere see the stored
        // values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRaw_data(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUri(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(QRUrl entity, long rowId) {
        // Example: the insert returns row id 12, so getId() now gives 12 and hasKey turns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QRUrl entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QRUrl entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
