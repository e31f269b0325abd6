/*
 * Drives a history-trade screen. start() reads the saved broker and investor ids, loads that
 * broker's investors, shows their ids in the drop-down and picks the first one when no investor
 * was saved. queryTrades sends broker, investor, exchange, instrument and trading day to OrderApi,
 * hands the list to the view and then has it measure its content width. The last instrument and
 * day are kept so refresh() and retry() repeat the same query, using whichever investor is current
 * at that time.
 */
package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.HisTradeModel;
import com.obverex.infinytrade.model.InstrumentModel;
import com.obverex.infinytrade.model.InvestorModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the history-trade query. The investors of the saved broker fill the title
 * drop-down; trades are asked for one investor, one trading day (yyyyMMdd, empty for all) and
 * optionally one instrument.
 */
public class ViewHelper extends BasePresenter<TradeInfoContract.View2> implements TradeInfoContract.Presenter {

    /**
     * Created once in the constructor and reused for every query.
     */
    public OrderApi orderService;
    public String brokerId;
    public String investorId;
    public InstrumentModel lastInstrument;
    /**
     * Starts empty, so a refresh before any query asks for all days with no instrument.
     */
    public String lastTradingDay = "";

    public ViewHelper(TradeInfoContract.View2 view) {
        super(view);
        orderService = ServiceLocator.create(OrderApi.class);
    }

    @Override
    public void start() {
        brokerId = Prefs.getString3(getContext(), "brokerId");
        investorId = Prefs.getString3(getContext(), "investorId");
        subscribe(InvestorManager.getInstance().fetchInvestors(brokerId), new CommonResultObserver<List<InvestorModel>>() {
            @Override
            public void onSuccess(List<InvestorModel> data) {
                List<String> ids = new ArrayList<>();
                if (data != null) {
                    for (InvestorModel investor : data) {
                        ids.add(investor.investorId);
                    }
                }
                view.showDropDownItems(ids);
                // A saved investor is kept even when it is not among the loaded ids; the first id
                // is taken only when none was saved.
                if (StringUtils.isEmpty(investorId) && ids.size() > 0) {
                    investorId = ids.get(0);
                }
                view.showTitle(investorId);
            }
        });
    }

    @Override
    public void onTitleItemSelected(int position, String investorId) {
        // Only the choice and the title change; the trades on screen stay until the next query.
        this.investorId = investorId;
        view.showTitle(investorId);
    }

    @Override
    public void queryTrades(InstrumentModel instrument, String tradingDay) {
        lastInstrument = instrument;
        lastTradingDay = tradingDay;
        // With no instrument, empty ids are sent for both exchange and instrument.
        String exchangeId = instrument == null ? "" : instrument.realmGet$exchangeId();
        String instrumentId = instrument == null ? "" : instrument.realmGet$instrumentId();
        subscribe(orderService.queryHisTrades(buildParams(brokerId, investorId, exchangeId, instrumentId, tradingDay)),
                new CommonResultObserver<List<HisTradeModel>>() {
                    @Override
                    public void onSuccess(List<HisTradeModel> data) {
                        view.showTrades(data);
                        // Called after showTrades, so the measurement sees the new rows.
                        view.measureContentWidth();
                    }
                });
    }

    @Override
    public void refresh() {
        queryTrades(lastInstrument, lastTradingDay);
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void retry() {
        queryTrades(lastInstrument, lastTradingDay);
    }
}
