/*
 * Process-wide list of ConnectionListeners behind a lazily created singleton. register, unregister
 * and getListeners lock on the instance, and refresh walks a snapshot so listeners can unregister
 * during their callback.
 */
package com.obverex.infinytrade.view;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the registered ConnectionListeners (screens and repositories). refresh asks every
 * listener that can refresh to load again.
 */
public class EventBus2 {

    private static EventBus2 instance;

    public final List<ConnectionListener> listeners = new ArrayList<>();

    public static synchronized EventBus2 getInstance() {
        if (instance == null) {
            instance = new EventBus2();
        }
        return instance;
    }

    public static EventBus2 getDefault() {
        return getInstance();
    }

    public synchronized void register(ConnectionListener listener) {
        // contains uses equals, so registering the same listener twice keeps one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(ConnectionListener listener) {
        listeners.remove(listener);
    }

    public synchronized List<ConnectionListener> getListeners() {
        // A copy is returned so callers iterate outside the lock.
        return new ArrayList<>(listeners);
    }

    public void refresh() {
        for (ConnectionListener listener : getListeners()) {
            // Listeners that do not implement Refreshable are skipped.
            if (listener instanceof Refreshable) {
                ((Refreshable) listener).refresh();
            }
        }
    }
}
