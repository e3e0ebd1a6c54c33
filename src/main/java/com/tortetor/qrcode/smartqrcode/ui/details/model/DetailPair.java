/*
 * Holds one key and one value as two public strings that the constructor sets together.
 */
package com.tortetor.qrcode.smartqrcode.ui.details.model;

public class DetailPair {
    public String key;
    public String value;

    public DetailPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
