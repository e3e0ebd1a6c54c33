/*
 * Maps CreatedQRCode objects to rows of the CREATED_QRCODE SQLite table for greenDAO. createTable
 * and dropTable build the table's SQL, the bindValues overloads copy an entity into a statement,
 * and readKey and the readEntity methods copy a cursor row back. Column positions are shared:
 * Properties ordinals 0 to 5, cursor offsets offset+0 to offset+5 and statement indices 1 to 6 all
 * follow the order id, type, title, raw text, created, updated, so changing one means changing
 * all.
 */
package com.tortetor.qrcode.smartqrcode.data.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tortetor.qrcode.smartqrcode.data.models.qr.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CreatedQRCodeDao extends AbstractDao<CreatedQRCode, Long> {
    public static final String TABLENAME = "CREATED_QRCODE";

    /**
     * Ordinals here must match the column order in createTable and the indices used when binding
     * and reading; only Id is the primary key, stored in the _id column.
     */
    public static class Properties {
        public static final Property Created = new Property(4, long.class, "created", false, "CREATED");
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Raw_text = new Property(3, String.class, "raw_text", false, "RAW_TEXT");
        public static final Property Title = new Property(2, String.class, "title", false, "TITLE");
        public static final Property Type = new Property(1, String.class, "type", false, "TYPE");
        public static final Property Updated = new Property(5, long.class, "updated", false, "UPDATED");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public CreatedQRCodeDao(DaoConfig config) {
        super(config);
    }

    public CreatedQRCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The id column autoincrements, so inserting an entity whose id is null lets SQLite choose
        // the key; CREATED and UPDATED are NOT NULL, which suits the primitive long fields that
        // are always bound.
        String sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CREATED_QRCODE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + "\"TYPE\" TEXT," + "\"TITLE\" TEXT," + "\"RAW_TEXT\" TEXT," + "\"CREATED\" INTEGER NOT NULL ," + "\"UPDATED\" INTEGER NOT NULL " + ");";
        db.execSQL(sql);
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CREATED_QRCODE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CreatedQRCode entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below is stored
        // as NULL instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String raw_text = entity.getRaw_text();
        if (raw_text != null) {
            stmt.bindString(4, raw_text);
        }
        stmt.bindLong(5, entity.getCreated());
        stmt.bindLong(6, entity.getUpdated());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CreatedQRCode entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String raw_text = entity.getRaw_text();
        if (raw_text != null) {
            stmt.bindString(4, raw_text);
        }
        stmt.bindLong(5, entity.getCreated());
        stmt.bindLong(6, entity.getUpdated());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CreatedQRCode readEntity(Cursor cursor, int offset) {
        // Text columns that are NULL become null fields, not the empty-string defaults of
        // CreatedQRCode; created and updated are read without a null check since their columns are
        // NOT NULL.
        CreatedQRCode entity = new CreatedQRCode(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.getLong(offset + 4), cursor.getLong(offset + 5));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CreatedQRCode entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRaw_text(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreated(cursor.getLong(offset + 4));
        entity.setUpdated(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(CreatedQRCode entity, long rowId) {
        // Gives the entity the row id SQLite assigned, so hasKey and getKey report it from then
        // on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CreatedQRCode entity) {
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    @Override
    public boolean hasKey(CreatedQRCode entity) {
        // Unlike getKey, this reads the id directly, so the entity must not be null.
        return entity.getId() != null;
    }
}
