package com.obverex.infinytrade.view;

// Market data calls of the front server; MarketPresenter creates it but calls nothing on it yet.
public interface DataManager {
}
