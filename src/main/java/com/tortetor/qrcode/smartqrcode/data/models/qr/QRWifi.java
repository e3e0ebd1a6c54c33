/*
 * Holds one Wi-Fi QR record (network name, password, encryption and a hidden-network flag) that
 * QRWifiDao stores in the QRWIFI table. Text fields start as "" through the no-arg constructor,
 * but the six-argument constructor and the setters can store null. isHidden is a primitive, so it
 * is never null and defaults to false.
 */
package com.tortetor.qrcode.smartqrcode.data.models.qr;

/**
 * Row of QRWIFI, linked from QRCodeEntity. Text fields start as "" so that readers can call
 * isEmpty() on a field the parser left unset.
 */
public class QRWifi {

    /**
     * Null before the first insert; the DAO then copies the generated _id here.
     */
    private Long id;
    private String raw_data = "";
    private String ssid = "";
    private String password = "";
    private String networkEncryption = "";
    /**
     * Saved as 1 or 0 in the NOT NULL column IS_HIDDEN.
     */
    private boolean isHidden;

    public QRWifi() {
    }

    public QRWifi(Long id, String raw_data, String ssid, String password, String networkEncryption, boolean isHidden) {
        this.id = id;
        this.raw_data = raw_data;
        this.ssid = ssid;
        this.password = password;
        this.networkEncryption = networkEncryption;
        this.isHidden = isHidden;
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

    public String getSsid() {
        return this.ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNetworkEncryption() {
        return this.networkEncryption;
    }

    public void setNetworkEncryption(String networkEncryption) {
        this.networkEncryption = networkEncryption;
    }

    public boolean isHidden() {
        return this.isHidden;
    }

    /**
     * Named setIsHidden while the getter is isHidden(); QRWifiDao calls both by these names.
     */
    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

}
