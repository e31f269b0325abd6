package com.obverex.infinytrade.view;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reconnects or closes the market and trade sockets of TradeSubscriber for the screens. Screens
 * add themselves as listeners and are reset after a reconnect.
 */
public class SocketManager {

    private static final SocketManager instance = new SocketManager();

    private final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();

    public static SocketManager getInstance() {
        return instance;
    }

    public void addListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    // Reconnects the sockets that are not connected.
    public void reconnect() {
        TradeSubscriber.getInstance().onNetworkRestored(new NetworkEvent());
        for (ConnectionListener listener : listeners) {
            listener.reset();
        }
    }

    public void disconnect() {
        TradeSubscriber.getInstance().closeSockets();
        ReconnectManager.getInstance().disconnectTime = System.currentTimeMillis();
    }
}
