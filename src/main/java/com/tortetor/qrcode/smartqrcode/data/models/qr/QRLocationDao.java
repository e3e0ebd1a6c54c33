/*
 * Maps QRLocation to and from the QRLOCATION table through greenDAO. createTable builds the table,
 * and bindValues writes an entity's fields into a prepared statement in column order. readEntity
 * and readKey rebuild an entity from a cursor row, starting at a given column offset. After an
 * insert, updateKeyAfterInsert copies the new row id back into the entity. Every index here must
 * move together with Properties: ordinal n is column n, bind slot n + 1 and cursor column offset +
 * n, so Latitude, ordinal 2, is bound to slot 3 and read from offset + 2.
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
 * DAO for table "QRLOCATION". Property ordinals are the column indexes of createTable, the bind
 * indexes minus one and the cursor offsets of readEntity.
 */
public class QRLocationDao extends AbstractDao<QRLocation, Long> {

    public static final String TABLENAME = "QRLOCATION";

    public static class Properties {
        /**
         * Flagged as the primary key and mapped to "_id", the only column whose value the database
         * may choose on its own.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Raw_data = new Property(1, String.class, "raw_data", false, "RAW_DATA");
        public final static Property Latitude = new Property(2, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
        public final static Property Altitude = new Property(4, double.class, "altitude", false, "ALTITUDE");
        public final static Property Query = new Property(5, String.class, "query", false, "QUERY");
    }

    public QRLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists; without it, a
        // second call fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QRLOCATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RAW_DATA\" TEXT," + // 1: raw_data
                "\"LATITUDE\" REAL NOT NULL," + // 2: latitude
                "\"LONGITUDE\" REAL NOT NULL," + // 3: longitude
                "\"ALTITUDE\" REAL NOT NULL," + // 4: altitude
                "\"QUERY\" TEXT);"); // 5: query
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QRLocation entity) {
        // The null checks below skip slots, and those slots must read as NULL. A statement reused
        // for another entity would otherwise keep the earlier entity's value in them.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so the AUTOINCREMENT key makes SQLite pick the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String raw_data = entity.getRaw_data();
        // A null raw_data is stored as NULL while "" is stored as an empty string, and readEntity
        // returns these as null and "" respectively.
        if (raw_data != null) {
            stmt.bindString(2, raw_data);
        }
        // The coordinates are primitives, so they are always bound, matching the NOT NULL REAL
        // columns.
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getAltitude());

        String query = entity.getQuery();
        if (query != null) {
            stmt.bindString(6, query);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QRLocation entity) {
        // Same slots and null handling as the DatabaseStatement overload, written against
        // Android's SQLiteStatement; a change to one must be repeated in the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            stmt.bindString(2, raw_data);
        }
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getAltitude());

        String query = entity.getQuery();
        if (query != null) {
            stmt.bindString(6, query);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor column where this table's columns begin, so with offset 0 the
        // key is read from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QRLocation readEntity(Cursor cursor, int offset) {
        // The arguments follow the QRLocation constructor order. NULL text becomes null rather
        // than the "" default, and the doubles are read directly because their columns can never
        // be NULL.
        QRLocation entity = new QRLocation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // raw_data
            cursor.getDouble(offset + 2), // latitude
            cursor.getDouble(offset + 3), // longitude
            cursor.getDouble(offset + 4), // altitude
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // query
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QRLocation entity, int offset) {
        // Overwrites every field of an existing entity, id included, using the same offsets as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRaw_data(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLatitude(cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
        entity.setAltitude(cursor.getDouble(offset + 4));
        entity.setQuery(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(QRLocation entity, long rowId) {
        // Stores the id that SQLite assigned, so later updates and deletes of this entity address
        // the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QRLocation entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QRLocation entity) {
        // Dereferences the entity, so it must not be null, unlike getKey, which returns null for a
        // null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
