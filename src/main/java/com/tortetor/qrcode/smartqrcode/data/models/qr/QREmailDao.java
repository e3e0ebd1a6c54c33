/*
 * Converts between QREmail objects and QREMAIL rows for greenDAO. createTable lays out seven
 * columns, bindValues copies an entity into statement slots, and readKey and readEntity rebuild a
 * key or an entity from a cursor. updateKeyAfterInsert and getKey keep the entity's id in step
 * with its row. Every method depends on the same column order, so a new field has to be added to
 * all of them at once.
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
 * DAO for table "QREMAIL". Property ordinals are the column indexes of createTable, the bind
 * indexes minus one and the cursor offsets of readEntity.
 */
public class QREmailDao extends AbstractDao<QREmail, Long> {

    public static final String TABLENAME = "QREMAIL";

    /**
     * Ordinals here match the column indexes below; queries built with these constants use the
     * listed column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Raw_data = new Property(1, String.class, "raw_data", false, "RAW_DATA");
        public final static Property Tos = new Property(2, String.class, "tos", false, "TOS");
        public final static Property Ccs = new Property(3, String.class, "ccs", false, "CCS");
        public final static Property Bccs = new Property(4, String.class, "bccs", false, "BCCS");
        public final static Property Subject = new Property(5, String.class, "subject", false, "SUBJECT");
        public final static Property Body = new Property(6, String.class, "body", false, "BODY");
    }

    public QREmailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true makes creation a no-op on an existing table; false makes it an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QREMAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RAW_DATA\" TEXT," + // 1: raw_data
                "\"TOS\" TEXT," + // 2: tos
                "\"CCS\" TEXT," + // 3: ccs
                "\"BCCS\" TEXT," + // 4: bccs
                "\"SUBJECT\" TEXT," + // 5: subject
                "\"BODY\" TEXT);"); // 6: body
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QREmail entity) {
        // Clears earlier values first, so a null field below ends up NULL instead of inheriting
        // the previous email's value at that index.
        stmt.clearBindings();

        // Left unbound when null, so SQLite picks the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Null strings stay unbound and become NULL; "" binds as empty text, so an email with no
        // subject set stores "" at index 6.
        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            stmt.bindString(2, raw_data);
        }

        String tos = entity.getTos();
        if (tos != null) {
            stmt.bindString(3, tos);
        }

        String ccs = entity.getCcs();
        if (ccs != null) {
            stmt.bindString(4, ccs);
        }

        String bccs = entity.getBccs();
        if (bccs != null) {
            stmt.bindString(5, bccs);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(6, subject);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(7, body);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QREmail entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            stmt.bindString(2, raw_data);
        }

        String tos = entity.getTos();
        if (tos != null) {
            stmt.bindString(3, tos);
        }

        String ccs = entity.getCcs();
        if (ccs != null) {
            stmt.bindString(4, ccs);
        }

        String bccs = entity.getBccs();
        if (bccs != null) {
            stmt.bindString(5, bccs);
        }

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(6, subject);
        }

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(7, body);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, which starts at offset; a NULL
        // key reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QREmail readEntity(Cursor cursor, int offset) {
        // A NULL text column yields null rather than the "" default; for example, a row with BODY
        // NULL gives getBody() == null.
        QREmail entity = new QREmail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // raw_data
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tos
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ccs
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bccs
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subject
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // body
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QREmail entity, int offset) {
        // Refreshes an existing object in place instead of creating a new one, so references to it
        // stay valid.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRaw_data(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTos(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCcs(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBccs(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubject(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBody(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(QREmail entity, long rowId) {
        // With AUTOINCREMENT, ids are not reused: if rows 1 to 3 were inserted and row 3 deleted,
        // the next insert still gets 4 and the entity's id becomes 4.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QREmail entity) {
        // Null-safe: a null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QREmail entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
