/*
 * Declares the order box calls. The presenter keeps the chosen hedge and offset flags, instrument
 * and investor, and queries capital for the view's strip. It turns placeOrder input into orders
 * that showTradeConfirm carries to the view and insertOrders takes to send.
 */
package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.CapitalModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.OrderModel;

import java.util.List;

/**
 * Order box of the trade screen (TradeStyleOneFragment with TradePresenter3): capital strip,
 * order building and sending.
 */
public interface TradeContract2 {

    interface View2 extends BaseContract.BaseView {

        void showCapital(CapitalModel capital);

        void showTradeConfirm(String title, String content, String btnConfirmText, List<OrderModel> orders);
    }

    interface Presenter extends BaseContract.BasePresenter {

        /**
         * Each flag arrives as a list position together with its label.
         */
        void setHedgeFlag(int index, String name);

        void setOffsetFlag(int index, String name);

        void setInstrument(InstrumentModel instrument);

        void setInvestorId(String investorId);

        void queryCapital();

        void placeOrder(boolean simple, String direction, double price, int volume, String orderPriceCondition,
                        String timeCondition, String volumeCondition);

        void insertOrders(List<OrderModel> orders);
    }
}
