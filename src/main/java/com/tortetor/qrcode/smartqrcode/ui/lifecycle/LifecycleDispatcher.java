/*
 * Keeps a list of LifecycleLayout observers and forwards each LifecycleEvent to the matching
 * callback on every one of them, in the order they were added.
 */
package com.tortetor.qrcode.smartqrcode.ui.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleDispatcher {
    private final List<LifecycleLayout> observers = new ArrayList<>();

    public void addObserver(LifecycleLayout observer) {
        this.observers.add(observer);
    }

    public void dispatch(LifecycleEvent event) {
        if (this.observers != null) {
            // The size is re-read each pass, so an observer added during a dispatch also gets that
            // event; one added twice is called twice, and nothing here removes observers.
            for (int i = 0; i < this.observers.size(); i++) {
                if (event == LifecycleEvent.ON_CREATE) {
                    this.observers.get(i).onCreate();
                } else if (event == LifecycleEvent.ON_START) {
                    this.observers.get(i).onStart();
                } else if (event == LifecycleEvent.ON_RESUME) {
                    this.observers.get(i).onResume();
                } else if (event == LifecycleEvent.ON_PAUSE) {
                    this.observers.get(i).onPause();
                } else if (event == LifecycleEvent.ON_STOP) {
                    this.observers.get(i).onStop();
                } else if (event == LifecycleEvent.ON_DESTROY) {
                    this.observers.get(i).onDestroy();
                }
            }
        }
    }
}
