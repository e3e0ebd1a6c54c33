package com.tortetor.qrcode.smartqrcode.ui.lifecycle;

/**
 * Each constant maps to the callback of the same name in LifecycleLayout, which
 * LifecycleDispatcher calls.
 */
public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY
}
