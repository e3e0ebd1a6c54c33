/*
 * Kinds of change announced through EventMessage; AppSettings posts SORT_TYPE_CHANGED.
 */
package com.tortetor.qrcode.smartqrcode.events;

public enum EventType {

    HISTORY_LIST_CHANGED,
    CREATED_QR_CODE_LIST_CHANGED,
    SORT_TYPE_CHANGED,
    QR_CODE_FAVOURITE,
    QR_CODE_UPDATED

}
