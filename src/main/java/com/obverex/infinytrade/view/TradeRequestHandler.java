/*
 * Contract with an interruptible call that turns a request object into a response, and a string
 * handler that may throw JSONException.
 */
package com.obverex.infinytrade.view;

import org.json.JSONException;

public interface TradeRequestHandler {

    TradeDataResponse execute(TradeDataRequest tradeDataRequest) throws InterruptedException;

    boolean handle(String request) throws JSONException;
}
