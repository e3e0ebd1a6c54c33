/*
 * Shows a hidden view with one of two animations: a fade from transparent to opaque, or a circular
 * reveal expanding from a point near the view's right edge. Both make the view visible first and
 * report progress through RevealCallback. fadeIn accepts a null callback, but circularReveal calls
 * its callback without a check.
 */
package com.tortetor.qrcode.smartqrcode.location;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

public class RevealUtils {

    // Returning true from onStart/onEnd skips the default drawing cache handling in fadeIn.
    public interface RevealCallback {
        boolean onEnd(View view);
        boolean onStart(View view);
        boolean onCancel(View view);
    }

    public static void fadeIn(final View view, int duration, final RevealCallback callback) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        ViewPropertyAnimatorListener listener = null;
        // Without a callback no listener is set, so the fade runs with no hooks; the cancel hook
        // here is never forwarded to onCancel.
        if (callback != null) {
            listener = new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationCancel(View view) {

                }

                @Override
                public void onAnimationEnd(View view) {
                    if (!callback.onEnd(view)) {
                        view.setDrawingCacheEnabled(false);
                    }
                }

                @Override
                public void onAnimationStart(View view) {
                    if (!callback.onStart(view)) {
                        view.setDrawingCacheEnabled(true);
                    }
                }
            };
        }
        // ViewCompat.animate starts the animation on its own once it is set up, so no explicit
        // start call is needed.
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
        animator.alpha(1f);
        animator.setDuration(duration);
        animator.setListener(listener);
    }

    /**
     * TargetApi only silences lint; createCircularReveal needs API 21, so callers must check the
     * version.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void circularReveal(final View view, final RevealCallback callback) {
        // The centre sits 24dp in from the right edge at half height. For a 360×48-pixel view at
        // density 2, cx = 312, cy = 24 and the radius is 360, which exceeds the roughly 313-pixel
        // distance to the far corner, so the whole view is covered.
        int cx = view.getWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, view.getResources().getDisplayMetrics());
        int cy = view.getHeight() / 2;
        // Before layout the width and height are 0, giving a zero radius, so call this only once
        // the view has been measured.
        float radius = Math.max(view.getWidth(), view.getHeight());
        Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, radius);
        view.setVisibility(View.VISIBLE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onEnd(view);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                callback.onStart(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                callback.onCancel(view);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
}
