/*
 * Adds an onCreate callback to BaseView for views with lifecycle hooks.
 */
package com.tortetor.qrcode.smartqrcode.ui.lifecycle;

import com.tortetor.qrcode.smartqrcode.base.BaseView;

public interface LifecycleView extends BaseView {
    void onCreate();
}
