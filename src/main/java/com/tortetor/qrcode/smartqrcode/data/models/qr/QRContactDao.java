/*
 * Maps QRContact objects to rows of QRCONTACT for greenDAO. createTable declares the nine columns,
 * and the two bindValues overloads copy an entity's fields into a prepared statement. readKey and
 * the two readEntity methods turn cursor columns back into a key or an entity. After an insert,
 * updateKeyAfterInsert stores the generated row id on the entity, and getKey and hasKey let the
 * base class tell new rows from stored ones.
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
 * DAO for table "QRCONTACT". Property ordinals are the column indexes of createTable, the bind
 * indexes minus one and the cursor offsets of readEntity.
 */
public class QRContactDao extends AbstractDao<QRContact, Long> {

    public static final String TABLENAME = "QRCONTACT";

    /**
     * Each Property records ordinal, Java type, field name, primary-key flag and column name;
     * renaming a column means changing both the SQL below and the matching Property.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RawData = new Property(1, String.class, "rawData", false, "RAW_DATA");
        public final static Property FirstName = new Property(2, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(3, String.class, "lastName", false, "LAST_NAME");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property Phone = new Property(5, String.class, "phone", false, "PHONE");
        public final static Property Email = new Property(6, String.class, "email", false, "EMAIL");
        public final static Property Job = new Property(7, String.class, "job", false, "JOB");
        public final static Property Birthday = new Property(8, String.class, "birthday", false, "BIRTHDAY");
    }

    public QRContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table exists; with false it fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id has a constraint, so every other column accepts the NULL that bindValues leaves
        // for null fields; AUTOINCREMENT gives each inserted row without an id a key larger than
        // any used before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"QRCONTACT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RAW_DATA\" TEXT," + // 1: rawData
                "\"FIRST_NAME\" TEXT," + // 2: firstName
                "\"LAST_NAME\" TEXT," + // 3: lastName
                "\"ADDRESS\" TEXT," + // 4: address
                "\"PHONE\" TEXT," + // 5: phone
                "\"EMAIL\" TEXT," + // 6: email
                "\"JOB\" TEXT," + // 7: job
                "\"BIRTHDAY\" TEXT);"); // 8: birthday
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QRContact entity) {
        // A reused statement would otherwise keep the previous entity's value at any index skipped
        // below; after clearing, a skipped index binds NULL.
        stmt.clearBindings();

        // A null id leaves index 1 NULL so SQLite assigns the key, while a set id writes the row
        // under that key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String rawData = entity.getRawData();
        if (rawData != null) {
            stmt.bindString(2, rawData);
        }

        // Null fields are skipped and end up NULL, while "" is bound as empty text, so a contact
        // built with the no-arg constructor stores "" and reads back "".
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(4, lastName);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }

        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(8, job);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QRContact entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String rawData = entity.getRawData();
        if (rawData != null) {
            stmt.bindString(2, rawData);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(4, lastName);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(7, email);
        }

        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(8, job);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(9, birthday);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor and is above zero when other
        // columns come first; a NULL id reads as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QRContact readEntity(Cursor cursor, int offset) {
        // Columns go into the constructor in its parameter order, and a NULL text column becomes
        // null rather than "". For example, a row whose EMAIL is NULL, read at offset 0, yields
        // getEmail() == null.
        QRContact entity = new QRContact( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rawData
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // firstName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // email
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // job
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // birthday
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QRContact entity, int offset) {
        // Overwrites every field of an existing object in place, so anyone already holding that
        // object sees the row's current values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRawData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFirstName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setJob(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBirthday(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(QRContact entity, long rowId) {
        // Receives the row id SQLite produced; the first insert into an empty table gets 1, which
        // becomes both the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QRContact entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QRContact entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
