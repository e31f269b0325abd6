/*
 * Declares the stop-loss entry calls. The presenter loads the instrument's fee, margin and
 * stop-loss line for the view. It also builds orders for a confirm dialog, and that order list
 * goes back through placeOrders.
 */
package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InvestorFeeModel;
import com.obverex.infinytrade.model.InvestorMarginModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.StopLossLineModel;

import java.util.List;

/**
 * Stop-loss order entry of one instrument (TradeStyleTwoFragment with OrderEntryPresenter): fee,
 * margin and stop-loss line of the instrument, and the orders built from points and volume.
 */
public interface TradeContract3 {

    interface TradeView extends BaseContract.BaseView {

        void showInvestorFee(InvestorFeeModel investorFee);

        void showInvestorMargin(InvestorMarginModel investorMargin);

        void showStopLossLine(StopLossLineModel stopLossLine);

        /**
         * The dialog receives the orders themselves, so confirming can hand that same list to
         * placeOrders.
         */
        void showConfirmDialog(String title, String content, List<OrderModel> orders);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void initServices();

        void setInstrument(InstrumentModel instrument);

        void setInvestorId(String investorId);

        void loadFeeAndMargin();

        void onDetach();

        void placeOrders(List<OrderModel> orders);

        /**
         * The instrument is passed in here rather than taken from the value set through
         * setInstrument.
         */
        void loadStopLossLine(InstrumentModel instrument);

        void placeStopLossOrder(InstrumentModel instrument, String direction, int volume, double stopLoss);
    }
}
