package com.tortetor.qrcode.smartqrcode.ui.create;

import android.os.Handler;

import com.tortetor.qrcode.smartqrcode.base.BaseFragment;
import com.tortetor.qrcode.smartqrcode.util.KeyboardUtils;

import java.util.Objects;

public abstract class LoadingFragment extends BaseFragment {
    private Handler handler = new Handler();
    /**
     * Throws if getActivity() returns null when the delayed show finally runs.
     */
    private Runnable delayedShow = () -> KeyboardUtils.setKeyboardVisible(Objects.requireNonNull(getActivity()), true);

    @Override
    public void onDestroyView() {
        KeyboardUtils.setKeyboardVisible(Objects.requireNonNull(getActivity()), false);
        // Drops any pending delayed show so the keyboard is not reopened after it has been hidden
        // here.
        this.handler.removeCallbacks(this.delayedShow);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // shown with a short delay once the fragment is back in front
        this.handler.removeCallbacks(this.delayedShow);
        this.handler.postDelayed(this.delayedShow, 250L);
    }

    @Override
    public void onStop() {
        super.onStop();
        KeyboardUtils.setKeyboardVisible(Objects.requireNonNull(getActivity()), false);
    }
}
