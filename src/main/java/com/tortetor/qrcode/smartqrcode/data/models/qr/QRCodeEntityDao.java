/*
 * Maps QRCodeEntity objects to rows of the QRCODE_ENTITY SQLite table through greenDAO's
 * AbstractDao, and loads each row together with the records its ten Qr...Id columns point to.
 * Writes go through bindValues, which fills statement parameters 1 to 15 in the column order used
 * by Properties and createTable; reads go through readEntity, which uses cursor positions offset+0
 * to offset+14 in that same order. A deep load runs one SELECT that left-joins the ten referenced
 * tables, and loadCurrentDeep walks the joined row one column block at a time, handing each block
 * to the matching DAO from the shared DaoSession. That session is set only by the two-argument
 * constructor, and attachEntity and every deep method read it.
 */
package com.tortetor.qrcode.smartqrcode.data.models.qr;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "QRCODE_ENTITY".
 */
public class QRCodeEntityDao extends AbstractDao<QRCodeEntity, Long> {

    /**
     * The same table name also appears as a literal in the createTable, dropTable and
     * getSelectDeep SQL, so a rename has to touch all of them.
     */
    public static final String TABLENAME = "QRCODE_ENTITY";

    /**
     * Properties of entity QRCodeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, and it must match the cursor offset
         * in readEntity and, plus one, the parameter index in bindValues. Id is the only property
         * flagged as primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Created = new Property(3, Long.class, "created", false, "CREATED");
        /**
         * Favorite is the only primitive property, so it can never be null; it is stored as 0 or 1
         * in an INTEGER NOT NULL column.
         */
        public final static Property Favorite = new Property(4, boolean.class, "favorite", false, "FAVORITE");
        /**
         * Each Qr...Id column holds the _id of a row in another table. getSelectDeep joins on it,
         * and a null value means no linked row.
         */
        public final static Property QrContactId = new Property(5, Long.class, "qrContactId", false, "QR_CONTACT_ID");
        public final static Property QrEmailId = new Property(6, Long.class, "qrEmailId", false, "QR_EMAIL_ID");
        public final static Property QrEventId = new Property(7, Long.class, "qrEventId", false, "QR_EVENT_ID");
        public final static Property QrLocationId = new Property(8, Long.class, "qrLocationId", false, "QR_LOCATION_ID");
        public final static Property QrMessageId = new Property(9, Long.class, "qrMessageId", false, "QR_MESSAGE_ID");
        public final static Property QrProductId = new Property(10, Long.class, "qrProductId", false, "QR_PRODUCT_ID");
        public final static Property QrTelephoneId = new Property(11, Long.class, "qrTelephoneId", false, "QR_TELEPHONE_ID");
        public final static Property QrTextId = new Property(12, Long.class, "qrTextId", false, "QR_TEXT_ID");
        public final static Property QrUrlId = new Property(13, Long.class, "qrUrlId", false, "QR_URL_ID");
        public final static Property QrWifiId = new Property(14, Long.class, "qrWifiId", false, "QR_WIFI_ID");
    }

    /**
     * Assigned only by the two-argument constructor, so it stays null with the one-argument
     * constructor, and attachEntity and the deep-load methods need it to be set.
     */
    private DaoSession daoSession;

    /**
     * Deep SELECT prefix, built on the first getSelectDeep call and reused after that.
     */
    private String selectDeep;

    public QRCodeEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes to the base class and is also kept here, because attachEntity and the
     * deep-load methods reach the related DAOs through it.
     */
    public QRCodeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running against a database that already has the table does
        // nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. With AUTOINCREMENT on _id, SQLite
        // assigns a new id when parameter 1 is left NULL, and updateKeyAfterInsert then copies
        // that id back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"QRCODE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"TITLE\" TEXT," + // 2: title
                "\"CREATED\" INTEGER," + // 3: created
                "\"FAVORITE\" INTEGER NOT NULL ," + // 4: favorite
                "\"QR_CONTACT_ID\" INTEGER," + // 5: qrContactId
                "\"QR_EMAIL_ID\" INTEGER," + // 6: qrEmailId
                "\"QR_EVENT_ID\" INTEGER," + // 7: qrEventId
                "\"QR_LOCATION_ID\" INTEGER," + // 8: qrLocationId
                "\"QR_MESSAGE_ID\" INTEGER," + // 9: qrMessageId
                "\"QR_PRODUCT_ID\" INTEGER," + // 10: qrProductId
                "\"QR_TELEPHONE_ID\" INTEGER," + // 11: qrTelephoneId
                "\"QR_TEXT_ID\" INTEGER," + // 12: qrTextId
                "\"QR_URL_ID\" INTEGER," + // 13: qrUrlId
                "\"QR_WIFI_ID\" INTEGER);"); // 14: qrWifiId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does not raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QRCODE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QRCodeEntity entity) {
        // Null fields are skipped below rather than bound. Clearing first makes those parameters
        // NULL; without it, a reused statement would keep the previous entity's value in that
        // slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so each index is the property ordinal plus one, for
            // example Id with ordinal 0 binds to parameter 1.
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
 
        Long created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(4, created);
        }
        // Always bound, with true stored as 1 and false as 0, so the NOT NULL constraint on
        // FAVORITE always holds.
        stmt.bindLong(5, entity.getFavorite() ? 1L: 0L);
 
        Long qrContactId = entity.getQrContactId();
        if (qrContactId != null) {
            stmt.bindLong(6, qrContactId);
        }
 
        Long qrEmailId = entity.getQrEmailId();
        if (qrEmailId != null) {
            stmt.bindLong(7, qrEmailId);
        }
 
        Long qrEventId = entity.getQrEventId();
        if (qrEventId != null) {
            stmt.bindLong(8, qrEventId);
        }
 
        Long qrLocationId = entity.getQrLocationId();
        if (qrLocationId != null) {
            stmt.bindLong(9, qrLocationId);
        }
 
        Long qrMessageId = entity.getQrMessageId();
        if (qrMessageId != null) {
            stmt.bindLong(10, qrMessageId);
        }
 
        Long qrProductId = entity.getQrProductId();
        if (qrProductId != null) {
            stmt.bindLong(11, qrProductId);
        }
 
        Long qrTelephoneId = entity.getQrTelephoneId();
        if (qrTelephoneId != null) {
            stmt.bindLong(12, qrTelephoneId);
        }
 
        Long qrTextId = entity.getQrTextId();
        if (qrTextId != null) {
            stmt.bindLong(13, qrTextId);
        }
 
        Long qrUrlId = entity.getQrUrlId();
        if (qrUrlId != null) {
            stmt.bindLong(14, qrUrlId);
        }
 
        Long qrWifiId = entity.getQrWifiId();
        if (qrWifiId != null) {
            // The last parameter, 15, corresponds to QrWifiId with ordinal 14.
            stmt.bindLong(15, qrWifiId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QRCodeEntity entity) {
        // Same binding as the DatabaseStatement overload, but for the Android SQLiteStatement
        // type. When a column is added or moved, both overloads have to change together.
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
 
        Long created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(4, created);
        }
        stmt.bindLong(5, entity.getFavorite() ? 1L: 0L);
 
        Long qrContactId = entity.getQrContactId();
        if (qrContactId != null) {
            stmt.bindLong(6, qrContactId);
        }
 
        Long qrEmailId = entity.getQrEmailId();
        if (qrEmailId != null) {
            stmt.bindLong(7, qrEmailId);
        }
 
        Long qrEventId = entity.getQrEventId();
        if (qrEventId != null) {
            stmt.bindLong(8, qrEventId);
        }
 
        Long qrLocationId = entity.getQrLocationId();
        if (qrLocationId != null) {
            stmt.bindLong(9, qrLocationId);
        }
 
        Long qrMessageId = entity.getQrMessageId();
        if (qrMessageId != null) {
            stmt.bindLong(10, qrMessageId);
        }
 
        Long qrProductId = entity.getQrProductId();
        if (qrProductId != null) {
            stmt.bindLong(11, qrProductId);
        }
 
        Long qrTelephoneId = entity.getQrTelephoneId();
        if (qrTelephoneId != null) {
            stmt.bindLong(12, qrTelephoneId);
        }
 
        Long qrTextId = entity.getQrTextId();
        if (qrTextId != null) {
            stmt.bindLong(13, qrTextId);
        }
 
        Long qrUrlId = entity.getQrUrlId();
        if (qrUrlId != null) {
            stmt.bindLong(14, qrUrlId);
        }
 
        Long qrWifiId = entity.getQrWifiId();
        if (qrWifiId != null) {
            stmt.bindLong(15, qrWifiId);
        }
    }

    @Override
    protected final void attachEntity(QRCodeEntity entity) {
        super.attachEntity(entity);
        // Runs after the base class has registered the entity, and gives the entity the session
        // this DAO was built with; that session is null if the one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(QRCodeEntity entity) {
        // Unlike hasKey, this tolerates a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(QRCodeEntity entity) {
        // Dereferences entity, so it needs a non-null argument. It is true once an id has been
        // set, for example after an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations for this entity.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block. The offset is 0 for a plain query
        // and larger when the block sits inside a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public QRCodeEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments are passed in column order, id through qrWifiId, so their order
        // has to match the Properties ordinals.
        QRCodeEntity entity = new QRCodeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // created
            cursor.getShort(offset + 4) != 0, // favorite
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // qrContactId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // qrEmailId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // qrEventId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // qrLocationId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // qrMessageId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // qrProductId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // qrTelephoneId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // qrTextId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // qrUrlId
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // qrWifiId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QRCodeEntity entity, int offset) {
        // Refreshes an existing instance in place, using the same column positions as the
        // constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreated(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFavorite(cursor.getShort(offset + 4) != 0);
        entity.setQrContactId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setQrEmailId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setQrEventId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setQrLocationId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setQrMessageId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setQrProductId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setQrTelephoneId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setQrTextId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setQrUrlId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setQrWifiId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(QRCodeEntity entity, long rowId) {
        // rowId is the value SQLite assigned on insert. Storing it means an entity inserted with a
        // null id comes back carrying its generated key.
        entity.setId(rowId);
        return rowId;
    }
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // This table's columns come first under alias T, then each related table under T0 to
            // T9. loadCurrentDeep reads the blocks in exactly this order, so the two sequences
            // must stay aligned.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getQRContactDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getQREmailDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getQREventDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getQRLocationDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getQRMessageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getQRProductDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T6", daoSession.getQRTelephoneDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T7", daoSession.getQRTextDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T8", daoSession.getQRUrlDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T9", daoSession.getQRWifiDao().getAllColumns());
            // LEFT JOIN keeps every QRCODE_ENTITY row even when a Qr...Id is null or matches no
            // row; in that case the related columns in the result are NULL.
            builder.append(" FROM QRCODE_ENTITY T");
            builder.append(" LEFT JOIN QRCONTACT T0 ON T.\"QR_CONTACT_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN QREMAIL T1 ON T.\"QR_EMAIL_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN QREVENT T2 ON T.\"QR_EVENT_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN QRLOCATION T3 ON T.\"QR_LOCATION_ID\"=T3.\"_id\"");
            builder.append(" LEFT JOIN QRMESSAGE T4 ON T.\"QR_MESSAGE_ID\"=T4.\"_id\"");
            builder.append(" LEFT JOIN QRPRODUCT T5 ON T.\"QR_PRODUCT_ID\"=T5.\"_id\"");
            builder.append(" LEFT JOIN QRTELEPHONE T6 ON T.\"QR_TELEPHONE_ID\"=T6.\"_id\"");
            builder.append(" LEFT JOIN QRTEXT T7 ON T.\"QR_TEXT_ID\"=T7.\"_id\"");
            builder.append(" LEFT JOIN QRURL T8 ON T.\"QR_URL_ID\"=T8.\"_id\"");
            builder.append(" LEFT JOIN QRWIFI T9 ON T.\"QR_WIFI_ID\"=T9.\"_id\"");
            // The trailing space lets loadDeep and queryDeep append their clause directly after
            // the last join.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected QRCodeEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads this entity's own block, which starts at column 0. The lock flag is passed through
        // so the caller decides whether the identity scope is locked here.
        QRCodeEntity entity = loadCurrent(cursor, 0, lock);
        // The first related block starts right after this entity's 15 columns. For example, if
        // QRContactDao has n columns, the QREmail block starts at 15 + n.
        int offset = getAllColumns().length;

        QRContact qrContact = loadCurrentOther(daoSession.getQRContactDao(), cursor, offset);
        entity.setQrContact(qrContact);
        // Each step advances by the column count of the DAO just read, which mirrors the order of
        // appendColumns in getSelectDeep.
        offset += daoSession.getQRContactDao().getAllColumns().length;

        QREmail qrEmail = loadCurrentOther(daoSession.getQREmailDao(), cursor, offset);
        entity.setQrEmail(qrEmail);
        offset += daoSession.getQREmailDao().getAllColumns().length;

        QREvent qrEvent = loadCurrentOther(daoSession.getQREventDao(), cursor, offset);
        entity.setQrEvent(qrEvent);
        offset += daoSession.getQREventDao().getAllColumns().length;

        QRLocation qrLocation = loadCurrentOther(daoSession.getQRLocationDao(), cursor, offset);
        entity.setQrLocation(qrLocation);
        offset += daoSession.getQRLocationDao().getAllColumns().length;

        QRMessage qrMessage = loadCurrentOther(daoSession.getQRMessageDao(), cursor, offset);
        entity.setQrMessage(qrMessage);
        offset += daoSession.getQRMessageDao().getAllColumns().length;

        QRProduct qrProduct = loadCurrentOther(daoSession.getQRProductDao(), cursor, offset);
        entity.setQrProduct(qrProduct);
        offset += daoSession.getQRProductDao().getAllColumns().length;

        QRTelephone qrTelephone = loadCurrentOther(daoSession.getQRTelephoneDao(), cursor, offset);
        entity.setQrTelephone(qrTelephone);
        offset += daoSession.getQRTelephoneDao().getAllColumns().length;

        QRText qrText = loadCurrentOther(daoSession.getQRTextDao(), cursor, offset);
        entity.setQrText(qrText);
        offset += daoSession.getQRTextDao().getAllColumns().length;

        QRUrl qrUrl = loadCurrentOther(daoSession.getQRUrlDao(), cursor, offset);
        entity.setQrUrl(qrUrl);
        offset += daoSession.getQRUrlDao().getAllColumns().length;

        // This is the last block, so the offset does not need to advance.
        QRWifi qrWifi = loadCurrentOther(daoSession.getQRWifiDao(), cursor, offset);
        entity.setQrWifi(qrWifi);

        return entity;    
    }

    public QRCodeEntity loadDeep(Long key) {
        // The WHERE clause below binds one key value, which only works when the table has a single
        // primary-key column.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality condition on alias T's primary-key column. The only argument, keyArray,
        // fills its placeholder.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // rawQuery takes arguments only as strings, so the Long key is passed as its decimal text.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row throws, for example "count was 2", so the
            // method never silently returns the wrong entity.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Here lock is true because, unlike loadAllDeepFromCursor, this path has not locked
            // the identity scope itself.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed in finally, so it is released on the null return, on the
            // exception and on success alike.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new QRCodeEntity objects. */ 
    public List<QRCodeEntity> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized to the row count; an empty cursor yields an empty list.
        int count = cursor.getCount();
        List<QRCodeEntity> list = new ArrayList<QRCodeEntity>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and given room for count
            // entries, which is why loadCurrentDeep is called with lock false. The unlock in
            // finally runs even if reading a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // The cursor is left open, and closing it is the caller's job; loadDeepAllAndCloseCursor
        // does that.
        return list;
    }
    
    protected List<QRCodeEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Takes ownership of the cursor and closes it once loading finishes or fails.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<QRCodeEntity> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the joins, so it must begin with a clause
        // keyword such as WHERE, and selectionArg fills its ? placeholders in order. Column names
        // in it need the T alias, since every joined table also has an _id column and an
        // unqualified name would be ambiguous.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
