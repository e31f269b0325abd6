package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.TradeModel;

import java.util.List;

/**
 * Today's trades of the current account as last fetched, newest first; pushed trades are added in
 * front. Null until the first fetch, and again after clear().
 */
public class TradeDataCache {

    private static final TradeDataCache instance = new TradeDataCache();

    public List<TradeModel> trades;

    public static TradeDataCache getInstance() {
        return instance;
    }

    public void clear() {
        trades = null;
    }
}
