/* Stand-in for com.daimajia.swipe's SwipeLayout: a FrameLayout whose first child is the bottom view and whose last child is the surface. The bottom view sits at the right edge; open() slides the surface left by the bottom view's width, pulling the bottom view in after it, and close() slides both back. A horizontal drag on the surface moves it and, on release, opens the layout when more than half of the bottom view shows and closes it otherwise. SwipeListeners hear each change between open and closed. It reads no XML attributes. */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /**
     * The library's SwipeListener also declares onStartOpen, onStartClose, onUpdate and
     * onHandRelease; this stub's has and calls only onOpen and onClose.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private boolean open;

    private float downX;
    private float downY;
    private float downTranslation;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    /**
     * In this stub the surface jumps into place at once, unlike the library, whose open() and
     * close() slide it with an animation by default.
     */
    public void open() {
        setOpen(true);
    }

    public void close() {
        setOpen(false);
    }

    private void setOpen(boolean open) {
        boolean changed = this.open != open;
        this.open = open;
        moveSurface(open ? -getBottomWidth() : 0f);
        if (changed) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                if (open) {
                    listener.onOpen(this);
                } else {
                    listener.onClose(this);
                }
            }
        }
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getBottomWidth() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    /** Puts the surface at the given horizontal offset (0 closed, minus the bottom width open). */
    private void moveSurface(float translation) {
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface != null) {
            surface.setTranslationX(translation);
        }
        if (bottom != null) {
            bottom.setTranslationX(getBottomWidth() + translation);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            int width = bottomView.getMeasuredWidth();
            int parentRight = right - left - getPaddingRight();
            bottomView.layout(parentRight - width, bottomView.getTop(), parentRight, bottomView.getBottom());
        }
        // Sizes are known now, so the surface is put where the open state says.
        moveSurface(open ? -getBottomWidth() : 0f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || startsDrag(event);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startsDrag(event)) {
                    float translation = downTranslation + event.getX() - downX;
                    moveSurface(Math.max(-getBottomWidth(), Math.min(0f, translation)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    View surface = getSurfaceView();
                    float shown = surface == null ? 0f : -surface.getTranslationX();
                    setOpen(shown > getBottomWidth() / 2f);
                }
                return true;
            default:
                return true;
        }
    }

    private void startGesture(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        View surface = getSurfaceView();
        downTranslation = surface == null ? 0f : surface.getTranslationX();
        dragging = false;
    }

    /** A move further sideways than up or down, and past the touch slop, starts a drag. */
    private boolean startsDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (getBottomWidth() > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }
}
