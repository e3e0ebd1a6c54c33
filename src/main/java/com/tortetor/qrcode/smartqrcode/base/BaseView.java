/*
 * Marker interface over MvpView, implemented by BaseActivity and BaseFragment.
 */
package com.tortetor.qrcode.smartqrcode.base;

public interface BaseView extends MvpView {

}
