/*
 * Plain entity for one QREMAIL row: a nullable Long key plus six text fields, filled by QREmailDao
 * through the full constructor or the setters. Text fields start as "" only on objects made with
 * the no-arg constructor.
 */
package com.tortetor.qrcode.smartqrcode.data.models.qr;

/**
 * Row of QREMAIL, linked from QRCodeEntity. Text fields start as "" so that readers can call
 * isEmpty() on a field the parser left unset.
 */
public class QREmail {

    /**
     * Null until QREmailDao inserts the row and stores the generated id here.
     */
    private Long id;
    /**
     * The defaults do not survive a database round trip of NULL columns: the DAO passes null for
     * those, and the constructor keeps it.
     */
    private String raw_data = "";
    private String tos = "";
    private String ccs = "";
    private String bccs = "";
    private String subject = "";
    private String body = "";

    public QREmail() {
    }

    /**
     * Parameter order matches QREMAIL's column order, because QREmailDao passes cursor columns 0
     * to 6 in sequence.
     */
    public QREmail(Long id, String raw_data, String tos, String ccs, String bccs, String subject, String body) {
        this.id = id;
        this.raw_data = raw_data;
        this.tos = tos;
        this.ccs = ccs;
        this.bccs = bccs;
        this.subject = subject;
        this.body = body;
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

    public String getTos() {
        return this.tos;
    }

    public void setTos(String tos) {
        this.tos = tos;
    }

    public String getCcs() {
        return this.ccs;
    }

    public void setCcs(String ccs) {
        this.ccs = ccs;
    }

    public String getBccs() {
        return this.bccs;
    }

    public void setBccs(String bccs) {
        this.bccs = bccs;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return this.body;
    }

    public void setBody(String body) {
        this.body = body;
    }

}
