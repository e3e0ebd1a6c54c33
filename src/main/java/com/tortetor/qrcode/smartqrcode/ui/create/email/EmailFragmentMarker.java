/*
 * Empty marker interface that EmailFragment implements; it declares no methods.
 */
package com.tortetor.qrcode.smartqrcode.ui.create.email;

public interface EmailFragmentMarker {
}
