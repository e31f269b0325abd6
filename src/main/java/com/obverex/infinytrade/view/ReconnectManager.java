package com.obverex.infinytrade.view;

/**
 * Remembers when the sockets were last disconnected on purpose (SocketManager.disconnect); a new
 * logon clears it.
 */
public class ReconnectManager {

    private static final ReconnectManager instance = new ReconnectManager();

    public long disconnectTime;

    public static ReconnectManager getInstance() {
        return instance;
    }

    public void clearDisconnectTime() {
        disconnectTime = 0;
    }
}
