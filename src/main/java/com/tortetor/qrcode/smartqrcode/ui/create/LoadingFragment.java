package com.tortetor.qrcode.smartqrcode.ui.create;

import android.os.Handler;

import com.tortetor.qrcode.smartqrcode.base.BaseFragment;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;

import java.util.Objects;

public abstract class LoadingFragment extends BaseFragment {
    private Handler handler = new Handler();
    /**
     * Throws if r() returns null when the delayed show finally runs.
     */
    private Runnable delayedShow = () -> KeyboardUtils.setKeyboardVisible(Objects.requireNonNull(r()), true);

    @Override
    public void f0() {
        KeyboardUtils.setKeyboardVisible(Objects.requireNonNull(r()), false);
        // Drops any pending delayed show so the keyboard is not reopened after it has been hidden
        // here.
        this.handler.removeCallbacks(this.delayedShow);
        super.f0();
    }

    @Override
    public void i0() {
        super.i0();
        // shown with a short delay once the fragment is back in front
        this.handler.removeCallbacks(this.delayedShow);
        this.handler.postDelayed(this.delayedShow, 250L);
    }

    @Override
    public void k0() {
        super.k0();
        KeyboardUtils.setKeyboardVisible(Objects.requireNonNull(r()), false);
    }
}
