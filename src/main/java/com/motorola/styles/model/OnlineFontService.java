/*
 * A single shared instance keeps the online-font switch and a listener list. setEnabled and
 * notifyUpdated call each listener's onOnlineFontUpdated. Registration is synchronized, and a
 * listener registered twice is kept once.
 */
package com.motorola.styles.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds whether online fonts are offered, and tells listeners when the online font list changes.
 */
public class OnlineFontService {
    public interface OnlineFontUpdateListener {
        void onOnlineFontUpdated();
    }

    private static final OnlineFontService INSTANCE = new OnlineFontService();

    private final List<OnlineFontUpdateListener> mListeners = new ArrayList<>();
    private boolean mEnabled;

    public static OnlineFontService getInstance() {
        return INSTANCE;
    }

    public synchronized void registerOnlineFontUpdateListener(OnlineFontUpdateListener l) {
        if (!mListeners.contains(l)) mListeners.add(l);
    }

    public synchronized void unregisterOnlineFontUpdateListener(OnlineFontUpdateListener l) {
        mListeners.remove(l);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        // Listeners are told even when the value did not change.
        notifyUpdated();
    }

    public void notifyUpdated() {
        List<OnlineFontUpdateListener> listeners;
        synchronized (this) {
            // The listeners are called on a copy made under the lock. A callback may then
            // unregister listeners without breaking the loop, and the callbacks run without
            // holding the lock.
            listeners = new ArrayList<>(mListeners);
        }
        for (OnlineFontUpdateListener l : listeners) {
            l.onOnlineFontUpdated();
        }
    }
}
