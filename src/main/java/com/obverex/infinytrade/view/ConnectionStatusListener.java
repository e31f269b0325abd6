package com.obverex.infinytrade.view;

/**
 * Told of each WebSocket state change posted to ConnectionStatusManager.
 */
public interface ConnectionStatusListener {

    void onConnectionStatusChanged(ConnectionStatus connectionStatus);
}
