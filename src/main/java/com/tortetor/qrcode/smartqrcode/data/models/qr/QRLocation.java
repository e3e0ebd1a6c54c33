/*
 * Holds one decoded location: raw_data and query as text, latitude, longitude and altitude as
 * doubles, and an id that QRLocationDao fills in after insert. The no-arg constructor keeps the ""
 * defaults. The full constructor and the setters store whatever they receive, so a null passed in
 * replaces the default.
 */
package com.tortetor.qrcode.smartqrcode.data.models.qr;

/**
 * Row of QRLOCATION, linked from QRCodeEntity. Text fields start as "" so that readers can call
 * isEmpty() on a field the parser left unset.
 */
public class QRLocation {

    private Long id;
    private String raw_data = "";
    /**
     * Primitive, so an unset coordinate reads 0.0. QRLocationDao always binds it into a NOT NULL
     * REAL column.
     */
    private double latitude;
    private double longitude;
    private double altitude;
    private String query = "";

    public QRLocation() {
    }

    /**
     * QRLocationDao.readEntity calls this with null for each NULL text column, so a loaded entity
     * can hold null in raw_data or query instead of "".
     */
    public QRLocation(Long id, String raw_data, double latitude, double longitude, double altitude, String query) {
        this.id = id;
        this.raw_data = raw_data;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.query = query;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * A null id marks an entity not yet inserted, and QRLocationDao.hasKey tests exactly that.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getRaw_data() {
        return this.raw_data;
    }

    public void setRaw_data(String raw_data) {
        this.raw_data = raw_data;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public String getQuery() {
        return this.query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

}
