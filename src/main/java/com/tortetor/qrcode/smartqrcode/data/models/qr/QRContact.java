/*
 * Plain entity with a nullable Long key and eight text fields, one per QRCONTACT column.
 * QRContactDao reads it through the all-field constructor and writes it through the setters. The
 * no-arg constructor leaves every text field "", while loading from the database can put null back
 * in.
 */
package com.tortetor.qrcode.smartqrcode.data.models.qr;

/**
 * Row of QRCONTACT, linked from QRCodeEntity. Text fields start as "" so that readers can call
 * isEmpty() on a field the parser left unset.
 */
public class QRContact {

    /**
     * Null until the first insert. QRContactDao then writes the generated row id here, and hasKey
     * treats a null id as a row not yet stored.
     */
    private Long id;
    /**
     * The "" defaults apply only to objects made with the no-arg constructor. The full constructor
     * and the setters keep whatever they are given, so a NULL column read by the DAO arrives as
     * null.
     */
    private String rawData = "";
    private String firstName = "";
    private String lastName = "";
    private String address = "";
    private String phone = "";
    private String email = "";
    private String job = "";
    private String birthday = "";

    public QRContact() {
    }

    /**
     * Argument order matches the QRCONTACT column order, because QRContactDao calls this with
     * cursor offsets 0 to 8 in sequence.
     */
    public QRContact(Long id, String rawData, String firstName, String lastName, String address, String phone, String email, String job, String birthday) {
        this.id = id;
        this.rawData = rawData;
        this.firstName = firstName;
        this.lastName = lastName;
        this.address = address;
        this.phone = phone;
        this.email = email;
        this.job = job;
        this.birthday = birthday;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRawData() {
        return this.rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJob() {
        return this.job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

}
