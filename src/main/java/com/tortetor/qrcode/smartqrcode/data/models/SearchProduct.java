/*
 * Read-only holder of nine text values about a product, exposing one getter per field and offering
 * no setters or constructor arguments.
 */
package com.tortetor.qrcode.smartqrcode.data.models;

/**
 * A product found for a scanned barcode, shown row by row in the details panel.
 */
public class SearchProduct {
    /**
     * Nothing in this class assigns a field, so each getter returns null unless the object is
     * filled from outside its Java methods.
     */
    private String barcode;
    private String name;
    private String model;
    private String manufacturer;
    private String image;
    /**
     * The price is kept as text, so no number parsing or formatting happens here.
     */
    private String avg_price;
    private String spec;
    private String feature;
    private String description;

    public String getBarcode() {
        return barcode;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getImage() {
        return image;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public String getSpec() {
        return spec;
    }

    public String getFeature() {
        return feature;
    }

    public String getDescription() {
        return description;
    }
}
