/*
 * Marker interface for presenters, generic over the MvpView type they attach.
 */
package com.tortetor.qrcode.smartqrcode.base;

public interface Presenter<V extends MvpView> {

}
