/*
 * Detects the soft keyboard by comparing the window's visible frame with the root view's height on
 * every layout pass of the content view. Hiding goes through KeyboardUtils, which picks the
 * focused view or the decor view.
 */
package com.tortetor.qrcode.smartqrcode.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Soft keyboard helpers bound to an activity window.
 */
public class ActivityHelper {

    /**
     * Share of the screen height the window must lose before the keyboard counts as shown; smaller
     * losses are status or navigation bars.
     */
    private static final float KEYBOARD_MIN_HEIGHT_RATIO = 0.15f;

    /**
     * Told whether the soft keyboard is shown, once at each change.
     */
    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean isOpen);
    }

    /**
     * Watches the layout of the activity's content view. The listener is called when the keyboard
     * appears or goes, not for the state at registration; it lives as long as the view tree.
     */
    public static void addVisibilityListener(Activity activity, final KeyboardVisibilityListener listener) {
        final View contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Reused on every layout pass, so no Rect is allocated per call.
            private final Rect visibleFrame = new Rect();
            // Assumes the keyboard is closed at first, so only a pass that finds it open makes the
            // first report.
            private boolean wasOpen = false;

            @Override
            public void onGlobalLayout() {
                contentView.getWindowVisibleDisplayFrame(visibleFrame);
                int screenHeight = contentView.getRootView().getHeight();
                int hiddenHeight = screenHeight - visibleFrame.height();
                // E.g. on a 2000 px screen with 1150 px visible, 850 px are hidden, which is above
                // the 300 px threshold, so the keyboard counts as open. A 100 px loss to the bars
                // stays below it.
                boolean isOpen = hiddenHeight > screenHeight * KEYBOARD_MIN_HEIGHT_RATIO;
                // Layout passes are frequent, so only a change of state reaches the listener.
                if (isOpen != wasOpen) {
                    wasOpen = isOpen;
                    listener.onVisibilityChanged(isOpen);
                }
            }
        });
    }

    /**
     * Hides the keyboard from the activity's window, whichever view holds the focus.
     */
    public static void hideKeyboard(Activity activity) {
        KeyboardUtils.setKeyboardVisible(activity, false);
    }
}
