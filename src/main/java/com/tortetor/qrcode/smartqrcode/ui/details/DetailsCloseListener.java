/*
 * Callback a details view runs after it has closed, in place of pressing back.
 */
package com.tortetor.qrcode.smartqrcode.ui.details;

public interface DetailsCloseListener {
    void onClosed();
}
