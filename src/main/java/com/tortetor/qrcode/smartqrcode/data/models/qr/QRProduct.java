/*
 * Holds one decoded product: raw_data, two product ids, one boolean flag and thirteen more text
 * fields for content, sscc, lot, dates, weight and price, plus an id that QRProductDao fills in
 * after insert. Dates, weights and prices stay strings, kept exactly as given, with nothing parsed
 * or checked here. The no-arg constructor starts every text field at "" and the flag at false. The
 * full constructor and the setters accept any value, null included, so a null replaces the ""
 * default.
 */
package com.tortetor.qrcode.smartqrcode.data.models.qr;

/**
 * Row of QRPRODUCT, linked from QRCodeEntity. Text fields start as "" so that readers can call
 * isEmpty() on a field the parser left unset.
 */
public class QRProduct {

    /**
     * Null until the entity is inserted; QRProductDao then stores the database row id here.
     */
    private Long id;
    private String raw_data = "";
    private String product_id = "";
    /**
     * Kept separately from product_id; nothing in this class derives one from the other, so a
     * caller setting one must set the other itself.
     */
    private String normalized_product_id = "";
    /**
     * A primitive, so it is false unless set. QRProductDao stores it as INTEGER 1 or 0 in a NOT
     * NULL column.
     */
    private boolean isExpandedProduct;
    private String content = "";
    private String sscc = "";
    private String lotNumber = "";
    /**
     * The date fields are plain strings; no format is enforced, and "" stands for a date that was
     * never set.
     */
    private String productionDate = "";
    private String packagingDate = "";
    private String bestBeforeDate = "";
    private String expirationDate = "";
    /**
     * Weight and price are strings too, so no arithmetic or rounding happens here; their type,
     * increment and currency travel in separate fields.
     */
    private String weight = "";
    private String weightType = "";
    private String weightIncrement = "";
    private String price = "";
    private String priceIncrement = "";
    private String priceCurrency = "";

    public QRProduct() {
    }

    /**
     * QRProductDao.readEntity calls this positionally, so the parameter order must match the
     * column order. Fifteen of the parameters are Strings, so swapping two of them still compiles
     * but fills the wrong fields.
     */
    public QRProduct(Long id, String raw_data, String product_id, String normalized_product_id, boolean isExpandedProduct, String content, String sscc, String lotNumber, String productionDate, String packagingDate, String bestBeforeDate, String expirationDate, String weight, String weightType, String weightIncrement, String price, String priceIncrement, String priceCurrency) {
        this.id = id;
        this.raw_data = raw_data;
        this.product_id = product_id;
        this.normalized_product_id = normalized_product_id;
        this.isExpandedProduct = isExpandedProduct;
        this.content = content;
        this.sscc = sscc;
        this.lotNumber = lotNumber;
        this.productionDate = productionDate;
        this.packagingDate = packagingDate;
        this.bestBeforeDate = bestBeforeDate;
        this.expirationDate = expirationDate;
        this.weight = weight;
        this.weightType = weightType;
        this.weightIncrement = weightIncrement;
        this.price = price;
        this.priceIncrement = priceIncrement;
        this.priceCurrency = priceCurrency;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRaw_data() {
        return this.raw_data;
    }

    public void setRaw_data(String raw_data) {
        this.raw_data = raw_data;
    }

    public String getProduct_id() {
        return this.product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getNormalized_product_id() {
        return this.normalized_product_id;
    }

    public void setNormalized_product_id(String normalized_product_id) {
        this.normalized_product_id = normalized_product_id;
    }

    /**
     * The getter is named isExpandedProduct and the setter setIsExpandedProduct; QRProductDao
     * calls both by these exact names.
     */
    public boolean isExpandedProduct() {
        return this.isExpandedProduct;
    }

    public void setIsExpandedProduct(boolean isExpandedProduct) {
        this.isExpandedProduct = isExpandedProduct;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSscc() {
        return this.sscc;
    }

    public void setSscc(String sscc) {
        this.sscc = sscc;
    }

    public String getLotNumber() {
        return this.lotNumber;
    }

    public void setLotNumber(String lotNumber) {
        this.lotNumber = lotNumber;
    }

    public String getProductionDate() {
        return this.productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public String getPackagingDate() {
        return this.packagingDate;
    }

    public void setPackagingDate(String packagingDate) {
        this.packagingDate = packagingDate;
    }

    public String getBestBeforeDate() {
        return this.bestBeforeDate;
    }

    public void setBestBeforeDate(String bestBeforeDate) {
        this.bestBeforeDate = bestBeforeDate;
    }

    public String getExpirationDate() {
        return this.expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getWeight() {
        return this.weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightType() {
        return this.weightType;
    }

    public void setWeightType(String weightType) {
        this.weightType = weightType;
    }

    public String getWeightIncrement() {
        return this.weightIncrement;
    }

    public void setWeightIncrement(String weightIncrement) {
        this.weightIncrement = weightIncrement;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceIncrement() {
        return this.priceIncrement;
    }

    public void setPriceIncrement(String priceIncrement) {
        this.priceIncrement = priceIncrement;
    }

    public String getPriceCurrency() {
        return this.priceCurrency;
    }

    /**
     * Like every text setter here, this stores null as given, and QRProductDao then writes that
     * null as a NULL column.
     */
    public void setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

}
