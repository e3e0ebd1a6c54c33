/*
 * Holds a title string and an int icon value in public, mutable fields.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.list.model;

public class ListItem {
    public String title;
    public int iconRes;

    public ListItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
