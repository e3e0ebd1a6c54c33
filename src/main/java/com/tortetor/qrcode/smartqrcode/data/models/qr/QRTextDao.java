/*
 * Converts between QRText objects and rows of the QRTEXT table, which has an auto-increment _id
 * and three text columns. Writes go through one of the two bindValues overloads, reads go through
 * readEntity with a starting column offset, and a fresh insert gets its id back through
 * updateKeyAfterInsert. Every method relies on the same column order: _id, RAW_DATA, TEXT,
 * LANGUAGE.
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
 * DAO for table "QRTEXT". Property ordinals are the column indexes of createTable, the bind
 * indexes minus one and the cursor offsets of readEntity.
 */
public class QRTextDao extends AbstractDao<QRText, Long> {

    public static final String TABLENAME = "QRTEXT";

    /**
     * Ordinals 0 to 3 must match the createTable column order and the readEntity offsets; query
     * code refers to columns through these constants.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Raw_data = new Property(1, String.class, "raw_data", false, "RAW_DATA");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        public final static Property Language = new Property(3, String.class, "language", false, "LANGUAGE");
    }

    public QRTextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Identifiers are double-quoted, so the column named TEXT is read as a name and not as the
        // type keyword.
        db.execSQL("CREATE TABLE " + constraint + "\"QRTEXT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RAW_DATA\" TEXT," + // 1: raw_data
                "\"TEXT\" TEXT," + // 2: text
                "\"LANGUAGE\" TEXT);"); // 3: language
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QRText entity) {
        // Clears the bindings left by the last entity, so that a null text or language is stored
        // as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            stmt.bindString(2, raw_data);
        }

        // Parameter indexes are the ordinal plus one: text has ordinal 2 and binds at 3.
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QRText entity) {
        // Binds the same four parameters as the overload above; the two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            stmt.bindString(2, raw_data);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QRText readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+3; with offset 5, language comes from column 8.
        QRText entity = new QRText( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // raw_data
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // language
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QRText entity, int offset) {
        // Refreshes an existing object in place; a NULL column replaces the field with null, not
        // "".
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRaw_data(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLanguage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(QRText entity, long rowId) {
        // rowId is what the SQLite insert returned, which for this table is the new _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QRText entity) {
        // Returns null both for a null entity and for an unsaved one, so callers cannot tell the
        // two apart here.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QRText entity) {
        // A non-null id means the object is taken as already stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
