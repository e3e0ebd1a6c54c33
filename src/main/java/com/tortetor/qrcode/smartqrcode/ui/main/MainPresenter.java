/*
 * Presenter for MainView that adds nothing to BasePresenter.
 */
package com.tortetor.qrcode.smartqrcode.ui.main;

import com.tortetor.qrcode.smartqrcode.base.BasePresenter;

class MainPresenter extends BasePresenter<MainView> {

	MainPresenter() {
	}
}
