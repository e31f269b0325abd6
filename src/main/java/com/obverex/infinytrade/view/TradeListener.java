package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.TradeModel;

/**
 * Told by TradeManager about each trade pushed for the current account.
 */
public interface TradeListener {
    void onTradeChanged(TradeModel trade, boolean realTime);
}
