/*
 * Holds one attached view between attachView and detachView; getView returns null before attaching
 * or after detaching.
 */
package com.tortetor.qrcode.smartqrcode.base;

public class BasePresenter<V extends MvpView> implements Presenter<V> {

    private V view;

    public void attachView(V mvpView) {
        view = mvpView;
    }

    public V getView() {
        return view;
    }

    public void detachView() {
        view = null;
    }

}
