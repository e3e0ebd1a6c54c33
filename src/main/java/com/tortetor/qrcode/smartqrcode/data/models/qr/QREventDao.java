/*
 * Stores QREvent objects as QREVENT rows for greenDAO. createTable declares seven nullable columns
 * followed by three NOT NULL ones, and bindValues fills a statement in that order. readKey and the
 * readEntity methods read the same positions back, and updateKeyAfterInsert copies the new row id
 * onto the entity. The primitive fields start, end and startAllDay are always written, while null
 * text fields are left as NULL.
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
 * DAO for table "QREVENT". Property ordinals are the column indexes of createTable, the bind
 * indexes minus one and the cursor offsets of readEntity.
 */
public class QREventDao extends AbstractDao<QREvent, Long> {

    public static final String TABLENAME = "QREVENT";

    /**
     * The long.class and boolean.class properties mark the fields that map to NOT NULL columns;
     * their ordinals 7 to 9 match the column positions below.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Raw_data = new Property(1, String.class, "raw_data", false, "RAW_DATA");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Location = new Property(3, String.class, "location", false, "LOCATION");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Organizer = new Property(6, String.class, "organizer", false, "ORGANIZER");
        public final static Property Start = new Property(7, long.class, "start", false, "START");
        public final static Property End = new Property(8, long.class, "end", false, "END");
        public final static Property StartAllDay = new Property(9, boolean.class, "startAllDay", false, "START_ALL_DAY");
    }

    public QREventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true turns the statement into CREATE TABLE IF NOT EXISTS; false fails if QREVENT already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // START, END and START_ALL_DAY carry NOT NULL because their fields are primitives that
        // always have a value; the text columns stay nullable for unbound null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"QREVENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RAW_DATA\" TEXT," + // 1: raw_data
                "\"TITLE\" TEXT," + // 2: title
                "\"LOCATION\" TEXT," + // 3: location
                "\"URL\" TEXT," + // 4: url
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"ORGANIZER\" TEXT," + // 6: organizer
                "\"START\" INTEGER NOT NULL," + // 7: start
                "\"END\" INTEGER NOT NULL," + // 8: end
                "\"START_ALL_DAY\" INTEGER NOT NULL);"); // 9: startAllDay
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QREvent entity) {
        // Removes the previous entity's values so that skipped text indexes become NULL rather
        // than stale.
        stmt.clearBindings();

        // A null id leaves the key to SQLite on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            stmt.bindString(2, raw_data);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(4, location);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }

        // Each null text field is skipped, giving NULL, while "" is stored as empty text.
        String organizer = entity.getOrganizer();
        if (organizer != null) {
            stmt.bindString(7, organizer);
        }
        // Bound without a null check because the getters return primitives; an unset start or end
        // is written as 0.
        stmt.bindLong(8, entity.getStart());
        stmt.bindLong(9, entity.getEnd());
        // The flag becomes 1L or 0L, since SQLite has no boolean type; for example, true is stored
        // as 1.
        stmt.bindLong(10, entity.isStartAllDay() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QREvent entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            stmt.bindString(2, raw_data);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(4, location);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }

        String organizer = entity.getOrganizer();
        if (organizer != null) {
            stmt.bindString(7, organizer);
        }
        stmt.bindLong(8, entity.getStart());
        stmt.bindLong(9, entity.getEnd());
        stmt.bindLong(10, entity.isStartAllDay() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, returning null when it is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QREvent readEntity(Cursor cursor, int offset) {
        // Text columns are null-checked, while columns 7 to 9 are read directly because the schema
        // forbids NULL there. The flag reads as getShort != 0, so a stored 1 gives true and 0
        // gives false.
        QREvent entity = new QREvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // raw_data
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // location
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // organizer
            cursor.getLong(offset + 7), // start
            cursor.getLong(offset + 8), // end
            cursor.getShort(offset + 9) != 0 // startAllDay
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QREvent entity, int offset) {
        // Refreshes an existing object field by field, with the same conversions as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRaw_data(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrganizer(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStart(cursor.getLong(offset + 7));
        entity.setEnd(cursor.getLong(offset + 8));
        entity.setStartAllDay(cursor.getShort(offset + 9) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(QREvent entity, long rowId) {
        // Copies the row id SQLite assigned onto the entity, so a following update or delete can
        // find the row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QREvent entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QREvent entity) {
        // True once an id exists, whether set by hand or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
