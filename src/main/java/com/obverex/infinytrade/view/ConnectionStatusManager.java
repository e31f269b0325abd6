/*
 * Fans a connection status out through one shared instance, calling each registered listener
 * synchronously in the order it was added.
 */
package com.obverex.infinytrade.view;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each posted WebSocket state to the listeners added, on the posting thread.
 */
public class ConnectionStatusManager {

    private static final ConnectionStatusManager instance = new ConnectionStatusManager();

    /**
     * Copy-on-write lets a listener add or remove listeners while post is iterating; the loop
     * keeps the snapshot it started with. Adding one listener twice makes it called twice per
     * post.
     */
    private final List<ConnectionStatusListener> listeners = new CopyOnWriteArrayList<>();

    public static ConnectionStatusManager getInstance() {
        return instance;
    }

    public void addListener(ConnectionStatusListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectionStatusListener listener) {
        listeners.remove(listener);
    }

    public void post(ConnectionStatus status) {
        for (ConnectionStatusListener listener : listeners) {
            listener.onConnectionStatusChanged(status);
        }
    }
}
