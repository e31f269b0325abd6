package com.obverex.infinytrade.view;

/**
 * Receives one pushed item (quote, order or trade) from the WebSocket layer; realTime is true for a
 * push, false for data loaded otherwise.
 */
public interface QuoteListener<T> {
    void onReceived(T data, boolean realTime);
}
