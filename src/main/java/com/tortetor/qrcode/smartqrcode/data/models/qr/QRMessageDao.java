/*
 * Moves QRMessage objects in and out of the QRMESSAGE table through greenDAO. Apart from the key,
 * every column is nullable TEXT, so each field is null-checked before binding and tested with
 * isNull when read. createTable runs once to build the table. bindValues and readEntity then share
 * one numbering with Properties: Subject has ordinal 3, so it is bound to slot 4 and read from
 * cursor column offset + 3. updateKeyAfterInsert closes an insert by handing the new row id to the
 * entity.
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
 * DAO for table "QRMESSAGE". Property ordinals are the column indexes of createTable, the bind
 * indexes minus one and the cursor offsets of readEntity.
 */
public class QRMessageDao extends AbstractDao<QRMessage, Long> {

    public static final String TABLENAME = "QRMESSAGE";

    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag tie this property to "_id", which is filled by SQLite
         * when no id is bound.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Raw_data = new Property(1, String.class, "raw_data", false, "RAW_DATA");
        public final static Property Numbers = new Property(2, String.class, "numbers", false, "NUMBERS");
        public final static Property Subject = new Property(3, String.class, "subject", false, "SUBJECT");
        public final static Property Body = new Property(4, String.class, "body", false, "BODY");
    }

    public QRMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The clause is added only when ifNotExists is true, which makes a repeated call harmless
        // on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QRMESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RAW_DATA\" TEXT," + // 1: raw_data
                "\"NUMBERS\" TEXT," + // 2: numbers
                "\"SUBJECT\" TEXT," + // 3: subject
                "\"BODY\" TEXT);"); // 4: body
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QRMessage entity) {
        // Resets every slot to NULL before binding, so a field skipped for being null cannot
        // inherit a value left from a previous entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null, slot 1 stays NULL and the AUTOINCREMENT key yields a fresh row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            stmt.bindString(2, raw_data);
        }

        // numbers has ordinal 2, so it goes to slot 3; "" is bound as an empty string and only
        // null leaves the slot NULL.
        String numbers = entity.getNumbers();
        if (numbers != null) {
            stmt.bindString(3, numbers);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(4, subject);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(5, body);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QRMessage entity) {
        // Twin of the overload above for Android's SQLiteStatement, with identical slots, so both
        // must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            stmt.bindString(2, raw_data);
        }

        String numbers = entity.getNumbers();
        if (numbers != null) {
            stmt.bindString(3, numbers);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(4, subject);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(5, body);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column rather than whatever getLong would give for it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QRMessage readEntity(Cursor cursor, int offset) {
        // The column order must match the QRMessage constructor's parameters. Because all four
        // text parameters are Strings, a swapped offset would still compile but would put values
        // into the wrong fields.
        QRMessage entity = new QRMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // raw_data
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // numbers
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subject
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // body
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QRMessage entity, int offset) {
        // Refreshes an existing entity from the row, replacing every field including id; NULL
        // columns become null rather than "".
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRaw_data(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNumbers(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBody(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(QRMessage entity, long rowId) {
        // Copies the id that SQLite assigned into the entity, so hasKey is true from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QRMessage entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QRMessage entity) {
        // Requires a non-null entity, and reports only whether an id has been set, not whether the
        // row still exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
