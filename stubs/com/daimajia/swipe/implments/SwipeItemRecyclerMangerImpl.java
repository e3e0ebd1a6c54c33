/* Stand-in for com.daimajia.swipe's implments.SwipeItemRecyclerMangerImpl: the item manager of a RecyclerSwipeAdapter. It finds each row's SwipeLayout by the adapter's getSwipeLayoutResourceId(position), keeps which positions are open (restoring that state when a row is bound again) and closes the other rows when one opens (Single mode). */
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class SwipeItemRecyclerMangerImpl {

    private final RecyclerSwipeAdapter<?> adapter;
    private final Set<Integer> openPositions = new HashSet<>();
    private final Set<SwipeLayout> shownLayouts = new LinkedHashSet<>();
    /** The position each SwipeLayout was last bound to, with the listener it got then. */
    private final Map<SwipeLayout, PositionListener> listeners = new WeakHashMap<>();

    public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /** Single is the only mode: opening a row closes the others. */
    public void setMode(Attributes.Mode mode) {
        openPositions.clear();
    }

    public void bindView(View view, int position) {
        int resId = adapter.getSwipeLayoutResourceId(position);
        SwipeLayout swipeLayout = view.findViewById(resId);
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        PositionListener listener = listeners.get(swipeLayout);
        if (listener == null) {
            listener = new PositionListener();
            listeners.put(swipeLayout, listener);
            swipeLayout.addSwipeListener(listener);
        }
        // The recycled layout is made to match its new row before it speaks for that row.
        listener.position = -1;
        if (openPositions.contains(position)) {
            swipeLayout.open();
        } else {
            swipeLayout.close();
        }
        listener.position = position;
        shownLayouts.add(swipeLayout);
    }

    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    public void closeAllItems() {
        openPositions.clear();
        closeAllExcept(null);
    }

    private void closeAllExcept(SwipeLayout except) {
        for (SwipeLayout layout : new ArrayList<>(shownLayouts)) {
            if (layout != except) {
                layout.close();
            }
        }
    }

    private class PositionListener implements SwipeLayout.SwipeListener {
        int position = -1;

        @Override
        public void onOpen(SwipeLayout layout) {
            if (position < 0) {
                return;
            }
            closeAllExcept(layout);
            openPositions.clear();
            openPositions.add(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (position < 0) {
                return;
            }
            openPositions.remove(position);
        }
    }
}
