/*
 * Declares the trade screen calls. The presenter tracks the selected investor account and
 * instrument. It feeds the view the instrument, last price, default volume and account list, and
 * builds orders for showOrderConfirm that submitOrders sends.
 */
package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.OrderModel;

import java.util.List;

/**
 * Trade screens (TradeActivity, TradeHorizonAcitivity, TradeFragment) with TradePresenter2: the
 * account, the current instrument and the orders sent from it.
 */
public interface TradeContract4 {

    interface TradeContractView extends BaseContract.BaseView {

        void setTradeEnabled(boolean enabled);

        void showLastPrice(String lastPrice);

        void showInvestorId(String investorId, boolean isFirstSaveId);

        void showInstrument(InstrumentModel model, boolean isSendRequest);

        void showDefaultVolume(String volume);

        void showFirstInstrument(InstrumentModel instrumentModel);

        void showOrderConfirm(String title, String message, List<OrderModel> orderModels);

        void showInvestorIds(List<String> investorIds);
    }

    interface TradeContractPresenter extends BaseContract.BasePresenter {

        void setInstrument(InstrumentModel newInstrument, boolean isFirst);

        void setOffsetFlag(int position, String flag);

        void loadFirstInstrument();

        /**
         * An account is picked by list position plus id, matching the list given through
         * showInvestorIds.
         */
        void selectInvestor(int position, String investorId);

        void submitOrders(List<OrderModel> orders);

        void placeOrder(String direction, double limitPrice, int volume);

        void onReset();
    }
}
