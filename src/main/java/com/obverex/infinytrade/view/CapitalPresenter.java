/*
 * start reads the broker and investor ids from Prefs and queries their capital through AccountApi
 * on the io thread. On the main thread it keeps the result in capitals and lists its currencies in
 * the same order, so a drop-down position indexes both lists. selectType then turns the
 * CapitalModel at that position into a fixed list of label/value rows for the view.
 */
package com.obverex.infinytrade.view;

import com.brivevan.app.R;
import com.obverex.infinytrade.model.CapitalModel;
import com.obverex.infinytrade.model.KeyValueModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the capital of the current investor, one CapitalModel per currency, and shows the chosen
 * one as label/value rows. Row 1 is the currency, every other row a number.
 */
public class CapitalPresenter extends BasePresenter<CapitalContract.View> implements CapitalContract.Presenter {

    /**
     * selectType reads by position from this list, so it needs a position inside the last
     * non-empty answer.
     */
    public List<CapitalModel> capitals = new ArrayList<>();

    public CapitalPresenter(CapitalContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        String brokerId = Prefs.getString3(getContext(), "brokerId");
        String investorId = Prefs.getString3(getContext(), "investorId");
        subscribe(AccountApi.getInstance().queryCapital(brokerId, investorId), new CommonResultObserver<List<CapitalModel>>() {
            @Override
            public void onSuccess(List<CapitalModel> data) {
                // An empty or missing answer leaves the page and the previous capitals as they
                // were.
                if (data == null || data.size() == 0) {
                    return;
                }
                capitals = data;
                List<String> types = new ArrayList<>();
                for (CapitalModel capital : data) {
                    types.add(capital.currency);
                }
                view.showTypes(types);
                // Shows the first currency straight after a load.
                selectType(0, types.get(0));
            }
        });
    }

    @Override
    public void selectType(int position, String type) {
        CapitalModel capital = capitals.get(position);
        view.showTitle(type);
        List<KeyValueModel> rows = new ArrayList<>();
        rows.add(row(R.string.pre_balance, capital.preBalance));
        rows.add(new KeyValueModel(getContext().getString(R.string.currency), capital.currency));
        rows.add(row(R.string.equity, capital.balance));
        rows.add(row(R.string.available, capital.available));
        rows.add(row(R.string.margin, capital.margin));
        rows.add(row(R.string.frozen_margin, capital.frozenMargin));
        rows.add(row(R.string.fee, capital.fee));
        rows.add(row(R.string.close_profit, capital.closeProfit));
        rows.add(row(R.string.position_profit, capital.positionProfit));
        rows.add(row(R.string.premium, capital.premium));
        rows.add(row(R.string.deposit, capital.deposit));
        rows.add(row(R.string.withdraw, capital.withdraw));
        rows.add(row(R.string.risk, capital.risk));
        view.showCapitals(rows);
    }

    private KeyValueModel row(int labelRes, double value) {
        // Numbers print through String.valueOf, so 1234.5 shows as 1234.5 and 10000000.0 as 1.0E7.
        return new KeyValueModel(getContext().getString(labelRes), String.valueOf(value));
    }

    /**
     * Refresh and retry both query again from scratch; the data is one page, so loadMore does
     * nothing.
     */
    @Override
    public void refresh() {
        start();
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void retry() {
        start();
    }
}
