/*
 * Declares the calls between the chart screen and its presenter. The presenter pushes instruments,
 * time-share points, K-line bars, optional-list state and errors to the view. The view forwards
 * lifecycle steps, period and instrument choices, ticks and orders to the presenter. Besides the
 * base contract, the presenter is bound through attachView and sets up its services in
 * initServices.
 */
package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.CapitalModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InvestorModel;
import com.obverex.infinytrade.model.OrderModel;
import com.obverex.infinytrade.widget.KStockView;
import com.talranix.kedelllibrary.stock.StockQuote;
import com.talranix.kedelllibrary.stock.TimeChartView;

import java.util.ArrayList;
import java.util.List;

/**
 * K-line and time-share chart screen: the view draws the charts and the quote panel, the
 * presenter loads bars and sessions and follows the live quote of the selected instrument.
 */
public interface TradeChartContract {

    interface TradeChartView extends BaseContract.BaseView {

        void showInstrument(InstrumentModel instrument);

        void loadInstrument(InstrumentModel instrument);

        void showTimeChartLines(ArrayList<List<String>> tposition);

        /**
         * The points arrive together with their bounds, flags and total volume, all computed by
         * the caller rather than by the view.
         */
        void showTimeChartData(ArrayList<TimeLinePoint> prices, float lowest, float highest, float max, float min,
                               boolean isMapHasOnlyNull, boolean isRightPlus, double volume, String type);

        void showAveragePrice(double averagePrice);

        void showKLineData(ArrayList<StockQuote> kLineDatas);

        void setChartNum(int num);

        void showSelfChooseState(boolean existInOptional);

        void setSelfChooseChecked(boolean selfChoosed);

        void setTimeChartVisibility(int visibility);

        void setKStockVisibility(int visibility);

        void refreshKStock();

        void reloadKStock();

        void showTradeTips(List<String> list);

        void onApiError(ApiError error);

        void showMessage(String message);

        void showLoading();

        void hideLoading();
    }

    interface TradeChartPresenter extends BaseContract.BasePresenter {

        void attachView(TradeChartView chartView);

        void initServices();

        void onStart();

        void onResume();

        /**
         * onStart, onResume and onReady are the screen's lifecycle steps, forwarded to the
         * presenter.
         */
        void onReady();

        void showTimeLine(boolean loadFromNet, boolean showDialog);

        void updateLayout(int orientation);

        /**
         * This and onKLineSelected receive the chart widget itself, so they act on the widget
         * directly instead of going through the view interface.
         */
        void appendMinuteBar(TimeChartView timeChartView, String dateTime);

        /**
         * The download's outcome goes to the given callback, not to a view method.
         */
        void downloadKLineFile(String fileUrl, FileDownloader.FileCallback fileCallback);

        void selectPeriod(String period);

        void onKLineSelected(KStockView kStockView, String time);

        void onTick(String time, double price, int volume);

        void refreshLastKLine(String period, String lastDateTime, int lastIndex);

        void removeFromSelfChoose();

        void loadInstrumentList();

        void loadLatestInstrument();

        void resetData();

        void selectInstrument(InstrumentModel newInstrument, boolean forceRefresh);

        void addToSelfChoose();

        void onCapitalUpdate(CapitalModel capital);

        void setInvestor(InvestorModel investor);

        void setMessage(int code, String message);

        void submitOrders(List<OrderModel> orders);
    }
}
