/*
 * Holds one decoded message as four text fields (raw_data, numbers, subject and body), plus an id
 * that QRMessageDao sets after insert. The no-arg constructor keeps every text field at "". The
 * full constructor and the setters store whatever they are given, null included.
 */
package com.tortetor.qrcode.smartqrcode.data.models.qr;

/**
 * Row of QRMESSAGE, linked from QRCodeEntity. Text fields start as "" so that readers can call
 * isEmpty() on a field the parser left unset.
 */
public class QRMessage {

    private Long id;
    private String raw_data = "";
    private String numbers = "";
    private String subject = "";
    private String body = "";

    public QRMessage() {
    }

    /**
     * QRMessageDao.readEntity passes null for each NULL column, which overrides the "" defaults in
     * loaded entities.
     */
    public QRMessage(Long id, String raw_data, String numbers, String subject, String body) {
        this.id = id;
        this.raw_data = raw_data;
        this.numbers = numbers;
        this.subject = subject;
        this.body = body;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Stays null until the first insert; QRMessageDao then writes the assigned row id here.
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

    public String getNumbers() {
        return this.numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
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
