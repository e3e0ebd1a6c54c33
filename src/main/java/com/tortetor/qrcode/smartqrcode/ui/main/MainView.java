package com.tortetor.qrcode.smartqrcode.ui.main;

import com.tortetor.qrcode.smartqrcode.base.BaseView;

/**
 * Interface for {@link com.tortetor.qrcode.smartqrcode.ui.main.MainActivity}.
 *
 */
interface MainView extends BaseView {

}
