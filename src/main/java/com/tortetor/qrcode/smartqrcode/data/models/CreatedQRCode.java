/*
 * Holds one created QR code as a plain mutable record: a nullable id, a type tag, a title, the raw
 * text and two long stamps for creation and last update. CreatedQRCodeDao reads and writes it only
 * through these getters and setters.
 */
package com.tortetor.qrcode.smartqrcode.data.models;

public class CreatedQRCode {
    private long created = 0;
    /**
     * Boxed so it can stay null until the row is inserted; the DAO then writes the new row id back
     * here.
     */
    private Long id;
    private String raw_text = "";
    private String title = "";
    private String type = "";
    private long updated = 0;

    public CreatedQRCode(Long id, String type, String title, String raw_text, long created, long updated) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.raw_text = raw_text;
        this.created = created;
        this.updated = updated;
    }

    public long getCreated() {
        return this.created;
    }

    public Long getId() {
        return this.id;
    }

    public String getRaw_text() {
        return this.raw_text;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public long getUpdated() {
        return this.updated;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRaw_text(String raw_text) {
        this.raw_text = raw_text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public CreatedQRCode() {
    }
}
