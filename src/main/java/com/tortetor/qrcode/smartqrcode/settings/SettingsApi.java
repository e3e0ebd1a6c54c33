/*
 * Empty interface that AppSettings implements; it declares no methods.
 */
package com.tortetor.qrcode.smartqrcode.settings;

public interface SettingsApi {
}
