/*
 * Holds one URL QR record; QRUrlDao maps its fields to the QRURL columns and fills in id after
 * insert. Fields start as "" only through the no-arg constructor, while the four-argument
 * constructor used on load can set them to null.
 */
package com.tortetor.qrcode.smartqrcode.data.models.qr;

/**
 * Row of QRURL, linked from QRCodeEntity. Text fields start as "" so that readers can call
 * isEmpty() on a field the parser left unset.
 */
public class QRUrl {

    /**
     * Null until inserted; hasKey in QRUrlDao treats a non-null value as stored.
     */
    private Long id;
    private String raw_data = "";
    private String uri = "";
    private String title = "";

    public QRUrl() {
    }

    public QRUrl(Long id, String raw_data, String uri, String title) {
        this.id = id;
        this.raw_data = raw_data;
        this.uri = uri;
        this.title = title;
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

    public String getUri() {
        return this.uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
