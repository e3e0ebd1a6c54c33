/*
 * Stores QRProduct rows in QRPRODUCT through greenDAO, using eighteen columns: the key, one NOT
 * NULL integer for the boolean flag and sixteen nullable text columns. createTable builds the
 * table, and the two bindValues overloads write an entity into a prepared statement slot by slot.
 * readEntity and readKey read a cursor row from a starting offset, and updateKeyAfterInsert hands
 * the database-chosen id back to the entity. Properties ordinals, the createTable column order,
 * the bind slots and the cursor offsets form one shared numbering, so adding or moving a column
 * means editing all of them together.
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
 * DAO for table "QRPRODUCT". Property ordinals are the column indexes of createTable, the bind
 * indexes minus one and the cursor offsets of readEntity.
 */
public class QRProductDao extends AbstractDao<QRProduct, Long> {

    /**
     * createTable writes the table name out literally rather than using this constant, so a rename
     * must change both.
     */
    public static final String TABLENAME = "QRPRODUCT";

    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; "_id" is the only column SQLite may fill
         * without a bound value.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Raw_data = new Property(1, String.class, "raw_data", false, "RAW_DATA");
        public final static Property Product_id = new Property(2, String.class, "product_id", false, "PRODUCT_ID");
        public final static Property Normalized_product_id = new Property(3, String.class, "normalized_product_id", false, "NORMALIZED_PRODUCT_ID");
        /**
         * Declared as boolean.class while the column is INTEGER NOT NULL: bindValues writes 1 or
         * 0, and readEntity turns any nonzero value back into true.
         */
        public final static Property IsExpandedProduct = new Property(4, boolean.class, "isExpandedProduct", false, "IS_EXPANDED_PRODUCT");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Sscc = new Property(6, String.class, "sscc", false, "SSCC");
        public final static Property LotNumber = new Property(7, String.class, "lotNumber", false, "LOT_NUMBER");
        public final static Property ProductionDate = new Property(8, String.class, "productionDate", false, "PRODUCTION_DATE");
        public final static Property PackagingDate = new Property(9, String.class, "packagingDate", false, "PACKAGING_DATE");
        public final static Property BestBeforeDate = new Property(10, String.class, "bestBeforeDate", false, "BEST_BEFORE_DATE");
        public final static Property ExpirationDate = new Property(11, String.class, "expirationDate", false, "EXPIRATION_DATE");
        public final static Property Weight = new Property(12, String.class, "weight", false, "WEIGHT");
        public final static Property WeightType = new Property(13, String.class, "weightType", false, "WEIGHT_TYPE");
        public final static Property WeightIncrement = new Property(14, String.class, "weightIncrement", false, "WEIGHT_INCREMENT");
        public final static Property Price = new Property(15, String.class, "price", false, "PRICE");
        public final static Property PriceIncrement = new Property(16, String.class, "priceIncrement", false, "PRICE_INCREMENT");
        /**
         * The last ordinal is 17, so a full row spans cursor columns offset through offset + 17
         * and bind slots 1 through 18.
         */
        public final static Property PriceCurrency = new Property(17, String.class, "priceCurrency", false, "PRICE_CURRENCY");
    }

    public QRProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the clause makes a repeated call do nothing on an existing table
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the indexes used by every other method. Only IS_EXPANDED_PRODUCT
        // is NOT NULL, so any text field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"QRPRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RAW_DATA\" TEXT," + // 1: raw_data
                "\"PRODUCT_ID\" TEXT," + // 2: product_id
                "\"NORMALIZED_PRODUCT_ID\" TEXT," + // 3: normalized_product_id
                "\"IS_EXPANDED_PRODUCT\" INTEGER NOT NULL," + // 4: isExpandedProduct
                "\"CONTENT\" TEXT," + // 5: content
                "\"SSCC\" TEXT," + // 6: sscc
                "\"LOT_NUMBER\" TEXT," + // 7: lotNumber
                "\"PRODUCTION_DATE\" TEXT," + // 8: productionDate
                "\"PACKAGING_DATE\" TEXT," + // 9: packagingDate
                "\"BEST_BEFORE_DATE\" TEXT," + // 10: bestBeforeDate
                "\"EXPIRATION_DATE\" TEXT," + // 11: expirationDate
                "\"WEIGHT\" TEXT," + // 12: weight
                "\"WEIGHT_TYPE\" TEXT," + // 13: weightType
                "\"WEIGHT_INCREMENT\" TEXT," + // 14: weightIncrement
                "\"PRICE\" TEXT," + // 15: price
                "\"PRICE_INCREMENT\" TEXT," + // 16: priceIncrement
                "\"PRICE_CURRENCY\" TEXT);"); // 17: priceCurrency
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QRProduct entity) {
        // Clearing first resets every slot to NULL, which the null checks below rely on. Without
        // it, a skipped slot could keep a value bound for a previously written product.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Without an id, slot 1 stays NULL and the AUTOINCREMENT key gets a fresh row id; with
            // an id, that value is written as the key.
            stmt.bindLong(1, id);
        }

        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            // Each text field follows the same rule, slot equals ordinal plus one: raw_data,
            // ordinal 1, goes to slot 2. A null value leaves the slot NULL, while "" is stored as
            // an empty string.
            stmt.bindString(2, raw_data);
        }

        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(3, product_id);
        }

        String normalized_product_id = entity.getNormalized_product_id();
        if (normalized_product_id != null) {
            stmt.bindString(4, normalized_product_id);
        }
        // Always bound because the column is NOT NULL: true becomes 1 and false becomes 0 in slot
        // 5.
        stmt.bindLong(5, entity.isExpandedProduct() ? 1L: 0L);

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String sscc = entity.getSscc();
        if (sscc != null) {
            stmt.bindString(7, sscc);
        }

        String lotNumber = entity.getLotNumber();
        if (lotNumber != null) {
            // lotNumber has ordinal 7 and therefore slot 8; checking pairs like this is the
            // quickest way to spot a shifted index after an edit.
            stmt.bindString(8, lotNumber);
        }

        String productionDate = entity.getProductionDate();
        if (productionDate != null) {
            stmt.bindString(9, productionDate);
        }

        String packagingDate = entity.getPackagingDate();
        if (packagingDate != null) {
            stmt.bindString(10, packagingDate);
        }

        String bestBeforeDate = entity.getBestBeforeDate();
        if (bestBeforeDate != null) {
            stmt.bindString(11, bestBeforeDate);
        }

        String expirationDate = entity.getExpirationDate();
        if (expirationDate != null) {
            stmt.bindString(12, expirationDate);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(13, weight);
        }

        String weightType = entity.getWeightType();
        if (weightType != null) {
            stmt.bindString(14, weightType);
        }

        String weightIncrement = entity.getWeightIncrement();
        if (weightIncrement != null) {
            stmt.bindString(15, weightIncrement);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(16, price);
        }

        String priceIncrement = entity.getPriceIncrement();
        if (priceIncrement != null) {
            stmt.bindString(17, priceIncrement);
        }

        String priceCurrency = entity.getPriceCurrency();
        if (priceCurrency != null) {
            // priceCurrency closes the list at slot 18, matching its ordinal 17 and the last
            // column in createTable.
            stmt.bindString(18, priceCurrency);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QRProduct entity) {
        // The Android SQLiteStatement twin of the overload above, with identical slots and null
        // handling; any edit to one must be repeated in the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            stmt.bindString(2, raw_data);
        }

        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(3, product_id);
        }

        String normalized_product_id = entity.getNormalized_product_id();
        if (normalized_product_id != null) {
            stmt.bindString(4, normalized_product_id);
        }
        // Uses the same 1/0 encoding as the other overload, so both statement types write the flag
        // identically.
        stmt.bindLong(5, entity.isExpandedProduct() ? 1L: 0L);

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String sscc = entity.getSscc();
        if (sscc != null) {
            stmt.bindString(7, sscc);
        }

        String lotNumber = entity.getLotNumber();
        if (lotNumber != null) {
            stmt.bindString(8, lotNumber);
        }

        String productionDate = entity.getProductionDate();
        if (productionDate != null) {
            stmt.bindString(9, productionDate);
        }

        String packagingDate = entity.getPackagingDate();
        if (packagingDate != null) {
            stmt.bindString(10, packagingDate);
        }

        String bestBeforeDate = entity.getBestBeforeDate();
        if (bestBeforeDate != null) {
            stmt.bindString(11, bestBeforeDate);
        }

        String expirationDate = entity.getExpirationDate();
        if (expirationDate != null) {
            stmt.bindString(12, expirationDate);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(13, weight);
        }

        String weightType = entity.getWeightType();
        if (weightType != null) {
            stmt.bindString(14, weightType);
        }

        String weightIncrement = entity.getWeightIncrement();
        if (weightIncrement != null) {
            stmt.bindString(15, weightIncrement);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(16, price);
        }

        String priceIncrement = entity.getPriceIncrement();
        if (priceIncrement != null) {
            stmt.bindString(17, priceIncrement);
        }

        String priceCurrency = entity.getPriceCurrency();
        if (priceCurrency != null) {
            stmt.bindString(18, priceCurrency);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset; a NULL key yields null rather than whatever
        // getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public QRProduct readEntity(Cursor cursor, int offset) {
        // The arguments follow the QRProduct constructor's parameter order. Text columns that are
        // NULL come back as null, replacing the "" defaults. The flag at offset + 4 is read with
        // getShort, so 1 gives true and 0 gives false.
        QRProduct entity = new QRProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // raw_data
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // product_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // normalized_product_id
            cursor.getShort(offset + 4) != 0, // isExpandedProduct
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sscc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lotNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // productionDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // packagingDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bestBeforeDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // expirationDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // weight
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // weightType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // weightIncrement
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // price
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // priceIncrement
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // priceCurrency
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QRProduct entity, int offset) {
        // Refills an existing entity from the row in the same order as the constructor call above,
        // overwriting every field including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRaw_data(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProduct_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNormalized_product_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Decodes the stored 1 or 0 the same way as the constructor path, so both read paths agree
        // on the flag.
        entity.setIsExpandedProduct(cursor.getShort(offset + 4) != 0);
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSscc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLotNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProductionDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPackagingDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBestBeforeDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpirationDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWeight(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWeightType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWeightIncrement(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPrice(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPriceIncrement(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // As with the other text setters, a NULL column sets null rather than keeping the previous
        // value or "".
        entity.setPriceCurrency(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(QRProduct entity, long rowId) {
        // Receives the id SQLite assigned on insert and stores it, so a later hasKey on the same
        // entity returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QRProduct entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QRProduct entity) {
        // Dereferences the entity, so it must be non-null; the result shows only whether an id has
        // been set, not whether the row exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
