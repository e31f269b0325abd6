package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.ws.WsResult;

/**
 * Events of one WsClient: connected, a pushed message, a subscription acknowledged, failure and
 * close.
 */
public interface WsListener {

    void onConnected();

    void onMessage(WsResult result);

    void onSubscribed(WsResult result);

    void onFailure();

    void onClosed();
}
