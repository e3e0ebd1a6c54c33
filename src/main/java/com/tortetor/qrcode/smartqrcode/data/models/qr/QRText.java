/*
 * Holds one plain-text QR record whose fields QRTextDao maps to the QRTEXT columns in declaration
 * order. The "" defaults hold only for objects made with the no-arg constructor; the four-argument
 * constructor and the setters can store null, which is what a NULL column yields when loaded.
 */
package com.tortetor.qrcode.smartqrcode.data.models.qr;

/**
 * Row of QRTEXT, linked from QRCodeEntity. Text fields start as "" so that readers can call
 * isEmpty() on a field the parser left unset.
 */
public class QRText {

    /**
     * Null marks an unsaved object; the DAO fills it in after insert.
     */
    private Long id;
    private String raw_data = "";
    private String text = "";
    private String language = "";

    public QRText() {
    }

    public QRText(Long id, String raw_data, String text, String language) {
        this.id = id;
        this.raw_data = raw_data;
        this.text = text;
        this.language = language;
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

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

}
