/*
 * Maps QRTelephone objects to the QRTELEPHONE table for greenDAO. createTable builds the schema,
 * the bindValues overloads copy fields into a prepared statement for writes, and readKey and
 * readEntity copy cursor columns back. After an insert, updateKeyAfterInsert writes the new row id
 * into the entity, and getKey and hasKey let the base DAO tell stored objects from new ones. All
 * of these share one column order, so adding or moving a column means changing every one of them
 * together.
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
 * DAO for table "QRTELEPHONE". Property ordinals are the column indexes of createTable, the bind
 * indexes minus one and the cursor offsets of readEntity.
 */
public class QRTelephoneDao extends AbstractDao<QRTelephone, Long> {

    public static final String TABLENAME = "QRTELEPHONE";

    /**
     * Column descriptors used when building queries; each gives the column position, Java type,
     * field name, whether it is the primary key, and the SQL column name.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Raw_data = new Property(1, String.class, "raw_data", false, "RAW_DATA");
        public final static Property Number = new Property(2, String.class, "number", false, "NUMBER");
        public final static Property TelURI = new Property(3, String.class, "telURI", false, "TEL_URI");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
    }

    public QRTelephoneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of raising an SQL error; AUTOINCREMENT makes SQLite never reuse the id
        // of a deleted row.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QRTELEPHONE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RAW_DATA\" TEXT," + // 1: raw_data
                "\"NUMBER\" TEXT," + // 2: number
                "\"TEL_URI\" TEXT," + // 3: telURI
                "\"TITLE\" TEXT);"); // 4: title
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QRTelephone entity) {
        // The statement may be reused for several entities, and an unbound parameter is written as
        // NULL; clearing first stops a null field from inheriting the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so on insert SQLite assigns the next _id.
            stmt.bindLong(1, id);
        }

        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            stmt.bindString(2, raw_data);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }

        String telURI = entity.getTelURI();
        if (telURI != null) {
            stmt.bindString(4, telURI);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QRTelephone entity) {
        // Same bindings as the DatabaseStatement overload; greenDAO calls whichever matches its
        // statement type, so both must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            stmt.bindString(2, raw_data);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(3, number);
        }

        String telURI = entity.getTelURI();
        if (telURI != null) {
            stmt.bindString(4, telURI);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is not 0 when the row
        // comes from a wider result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QRTelephone readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field here, not "", so readers of loaded objects can get
        // null.
        QRTelephone entity = new QRTelephone( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // raw_data
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // number
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // telURI
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // title
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QRTelephone entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRaw_data(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTelURI(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(QRTelephone entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite row id is the _id, so an entity inserted
        // with a null id that lands in row 7 then returns 7 from getId().
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QRTelephone entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QRTelephone entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
