package com.obverex.infinytrade.view;

/**
 * States of the market and trade WebSockets, posted through ConnectionStatusManager.
 */
public enum ConnectionStatus {
    MARKET_WEB_SOCKET_ABORT,
    MARKET_WEB_SOCKET_NETWORK_NOT_AVAILABLE,
    MARKET_WEB_SOCKET_CONNECTION_FAILED,
    MARKET_EB_SOCKET_CONNECTION_CLOSE,
    TRADE_WEB_SOCKET_ABORT,
    TRADE_WEB_SOCKET_NETWORK_NOT_AVAILABLE,
    TRADE_WEB_SOCKET_CONNECTION_FAILED,
    TRADE_EB_SOCKET_CONNECTION_CLOSE
}
