/*
 * Marker interface with no members that bounds the presenters' view type.
 */
package com.tortetor.qrcode.smartqrcode.base;

public interface MvpView {

}
