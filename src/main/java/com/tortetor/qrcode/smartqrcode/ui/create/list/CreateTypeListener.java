/*
 * Callback through which the create-type list reports the title of the tapped item.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.list;

public interface CreateTypeListener {
    void onTypeSelected(String type);
}
