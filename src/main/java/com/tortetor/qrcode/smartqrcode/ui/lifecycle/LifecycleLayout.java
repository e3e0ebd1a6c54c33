/*
 * A FrameLayout that fades itself in when built and, when its context is a BaseActivity, passes
 * itself to addLifecycleListener and runs onCreate at once. onDestroy fades it out and asks the
 * activity to close its loading and progress dialogs.
 */
package com.tortetor.qrcode.smartqrcode.ui.lifecycle;

import android.content.Context;
import android.widget.FrameLayout;

import com.tortetor.qrcode.smartqrcode.base.BaseActivity;
import com.tortetor.qrcode.smartqrcode.util.AppHelper;

public abstract class LifecycleLayout extends FrameLayout implements LifecycleView {
    private BaseActivity activity;

    public LifecycleLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // This runs with 0 and false before animateVisibility(true) passes 200 and true, so
        // the order of the two calls matters.
        AppHelper.setViewVisibleAnimated(getContext(), this, 0, false);
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
            this.activity.addLifecycleListener(this);
            // onCreate is left to subclasses and runs from inside this constructor, before the
            // subclass's own field initializers, so it must not rely on them.
            onCreate();
        }
        animateVisibility(true);
    }

    public BaseActivity getBaseActivity() {
        return this.activity;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        animateVisibility(false);
        // Null when the context was not a BaseActivity, in which case only the fade-out happens.
        if (this.activity != null) {
            this.activity.dismissLoadingDialog();
            this.activity.dismissProgressDialog();
        }
    }

    public void animateVisibility(boolean visible) {
        if (visible) {
            AppHelper.setViewVisibleAnimated(getContext(), this, 200, true);
        } else {
            AppHelper.setViewVisibleAnimated(getContext(), this, 200, false);
        }
    }
}
