/*
 * Settings presenter that adds no behaviour to BasePresenter; its constructor ignores the context.
 */
package com.tortetor.qrcode.smartqrcode.ui.settings;

import android.content.Context;

import com.tortetor.qrcode.smartqrcode.base.BasePresenter;

class SettingsPresenter extends BasePresenter<SettingsView> {


	SettingsPresenter(Context context) {

	}

}
