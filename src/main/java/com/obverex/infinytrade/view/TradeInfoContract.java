/*
 * Declares history-trade queries. The view fills the investor drop-down and the title, shows
 * trades and reports a chosen instrument. The presenter switches investor from the drop-down and
 * queries trades by instrument and trading day.
 */
package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.HisTradeModel;
import com.obverex.infinytrade.model.InstrumentModel;

import java.util.List;

/**
 * History trades by date and instrument (QueryTradeInfoActivity with ViewHelper); the title
 * drop-down picks the investor.
 */
public interface TradeInfoContract {

    interface View2 extends ListContract.ListView {

        void showDropDownItems(List<String> items);

        void showTitle(String accountId);

        void showTrades(List<HisTradeModel> trades);

        void onInstrumentSelected(InstrumentModel instrument);

        void measureContentWidth();
    }

    interface Presenter extends ListContract.ListPresenter {

        void onTitleItemSelected(int position, String investorId);

        void queryTrades(InstrumentModel instrument, String tradingDay);
    }
}
