/*
 * Callback contract for receiving one text message per call.
 */
package com.obverex.infinytrade.view;

public interface MessageListener {
    void onMessage(String message);
}
