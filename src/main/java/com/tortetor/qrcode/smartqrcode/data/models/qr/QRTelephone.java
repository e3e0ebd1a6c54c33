/*
 * Holds one telephone QR record as plain mutable fields that QRTelephoneDao reads and writes
 * column by column. The no-arg constructor keeps the "" defaults, while the full constructor used
 * when a row is loaded stores whatever it is given, so any text field may hold null.
 */
package com.tortetor.qrcode.smartqrcode.data.models.qr;

/**
 * Row of QRTELEPHONE, linked from QRCodeEntity. Text fields start as "" so that readers can call
 * isEmpty() on a field the parser left unset.
 */
public class QRTelephone {

    /**
     * Null until the row is first inserted; QRTelephoneDao then stores the generated _id here, and
     * a non-null value marks the object as already persisted.
     */
    private Long id;
    private String raw_data = "";
    private String number = "";
    private String telURI = "";
    private String title = "";

    public QRTelephone() {
    }

    public QRTelephone(Long id, String raw_data, String number, String telURI, String title) {
        this.id = id;
        this.raw_data = raw_data;
        this.number = number;
        this.telURI = telURI;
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

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTelURI() {
        return this.telURI;
    }

    public void setTelURI(String telURI) {
        this.telURI = telURI;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
