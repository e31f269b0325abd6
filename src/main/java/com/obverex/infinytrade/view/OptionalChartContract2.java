/*
 * Declares the two sides of the order box under the chart. The presenter takes user events such as
 * a new instrument, an investor, an offset or hedge pick, a volume and an order request. It
 * answers through the view's show methods, its loading indicators and its error callbacks. Both
 * sides are interfaces only, so all behaviour lives in their implementations.
 */
package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.CapitalModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InvestorModel;
import com.obverex.infinytrade.model.OrderModel;

import java.util.List;

/**
 * Order box under the chart: investor, price and volume inputs, offset/hedge choice, and an
 * order that is confirmed by the user before it is sent.
 */
public interface OptionalChartContract2 {

    interface View2 extends BaseContract.BaseView {

        void showQuote(InstrumentModel instrument);

        void showPrice(String price);

        void showLoginState(boolean loginState);

        void showVolume(String volume);

        void showCapital(String capital);

        void showCapitalItems(List<String> allCapitals);

        /**
         * Takes display texts for the direction, profit and volume, and amount, together with the
         * OrderModel list they describe.
         */
        void showConfirmDialog(String direction, String profitAndVolume, String amount, List<OrderModel> orders);

        void showCapitalModel(CapitalModel capitalModel);

        void showInvestor(InvestorModel investor);

        void onApiError(ApiError error);

        void showMessage(String message);

        void showLoading();

        void hideLoading();
    }

    interface Presenter extends BaseContract.BasePresenter {

        void initOrderService();

        void onResume();

        void onLogout();

        void onInstrumentChanged(InstrumentModel instrument);

        void onHedgeSelected(int position, String raw);

        void onOffsetSelected(int position, String raw);

        void selectInvestor(int position, String investorId);

        /**
         * Takes the raw values the user entered, while submitOrders below takes OrderModel objects
         * that are already built.
         */
        void placeOrder(boolean financialTraded, String direction, double limitPrice, int volume);

        void setVolume(String volume);

        void submitOrders(List<OrderModel> orderModels);
    }
}
