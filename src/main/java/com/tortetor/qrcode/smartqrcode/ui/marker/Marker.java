/*
 * Declares an empty interface with no methods for types to implement.
 */
package com.tortetor.qrcode.smartqrcode.ui.marker;

public interface Marker {
}
