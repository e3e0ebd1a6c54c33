/*
 * View type for the settings screen, adding no methods to BaseView.
 */
package com.tortetor.qrcode.smartqrcode.ui.settings;

import com.tortetor.qrcode.smartqrcode.base.BaseView;

public interface SettingsView extends BaseView {
}
