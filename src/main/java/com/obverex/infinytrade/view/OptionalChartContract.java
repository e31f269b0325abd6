/*
 * Contract of the order panel beside the chart. The presenter gathers investor, instrument,
 * capital, fee, margin, stop-loss line and positions and pushes each to the view through its own
 * update method. It turns the volume and price inputs into estimate and total texts. Orders go
 * through a confirm dialog before submitOrders sends them, and a separate call places a stop-loss
 * order.
 */
package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.CapitalModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InvestorFeeModel;
import com.obverex.infinytrade.model.InvestorMarginModel;
import com.obverex.infinytrade.model.InvestorModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.model.PositionModel;
import com.obverex.infinytrade.model.StopLossLineModel;

import java.util.List;

/**
 * Order panel with stop-loss beside the chart: volume and stop-loss points, fee and margin
 * estimate, positions per direction, and a confirmed order.
 */
public interface OptionalChartContract {

    interface OptionalChartView extends BaseContract.BaseView {

        /**
         * One dialog can confirm a list of several orders, matching submitOrders, which takes a
         * list.
         */
        void showConfirmDialog(String type, String priceTitle, List<OrderModel> orders);

        void showCapital(CapitalModel capital);

        /**
         * Positions are shown as a pair, one for the bid side and one for the ask side.
         */
        void showPositions(PositionModel bidPosition, PositionModel askPosition);

        void resetInputs();

        void showDropDownItems(List<String> items);

        void onInstrumentUpdated(InstrumentModel originalInstrument);

        void onCapitalChanged(String capital);

        void onInvestorUpdated(InvestorModel investor);

        void onFeeUpdated(InvestorFeeModel fee);

        void onMarginUpdated(InvestorMarginModel margin);

        void onStopLossUpdated(StopLossLineModel stopLoss);

        void setVolumeText(String volume);

        void setStopLossPrice(String stopLossPrice);

        void setTotalText(String total);

        /**
         * Carries a single position with its ChangeType, while showPositions replaces both sides
         * at once.
         */
        void onPositionUpdated(ChangeType changeType, PositionModel position);

        /**
         * Receives the ApiError as it is. Messages and loading state have their own calls.
         */
        void handleApiError(ApiError error);

        void showMessage(String message);

        void showLoading();

        void hideLoading();
    }

    interface OptionalChartPresenter extends BaseContract.BasePresenter {

        void onStart();

        void initService();

        void onNoData();

        /**
         * Takes both the list position and the investor id of the chosen entry.
         */
        void selectInvestor(int position, String investorId);

        void submitOrders(List<OrderModel> list);

        void setInstrument(InstrumentModel instrument);

        void loadFeeAndMargin();

        void loadStopLoss();

        void showContractNumber(String contractNumber);

        /**
         * The price and the contract number are both doubles, the same inputs showAmount takes.
         */
        void showEstimate(double limitPrice, double contractNumber);

        void showAmount(double limitPrice, double contractNumber);

        void onPositionsChanged();

        /**
         * Volume is a whole number and the stop-loss price a double. The direction is passed as
         * text.
         */
        void placeStopLossOrder(String direction, int volume, double stopLossPrice);
    }
}
