package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;
import com.obverex.infinytrade.model.InvestorModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * The investors (sub-accounts) of the logged-in user, which one is selected, and who wants to know
 * when the selection changes. The list is fetched once per login and kept until clear().
 */
public class InvestorManager extends BaseRepository {

    private static InvestorManager instance;

    /**
     * Index of the selected investor in the fetched list.
     */
    public int selectedIndex;
    public List<InvestorModel> investors;
    public InvestorModel currentInvestor;
    public final List<InvestorChangeListener> listeners = new ArrayList<>();

    public static synchronized InvestorManager getInstance() {
        if (instance == null) {
            instance = new InvestorManager();
        }
        return instance;
    }

    public Observable<CommonResult<List<InvestorModel>>> fetchInvestors(String brokerId) {
        if (investors != null) {
            CommonResult<List<InvestorModel>> result = new CommonResult<>(0, null);
            result.setData(investors);
            return Observable.just(result);
        }
        return ServiceLocator.create(AccountService.class).queryInvestors(buildParams(brokerId))
                .doOnNext(new Consumer<CommonResult<List<InvestorModel>>>() {
                    @Override
                    public void accept(CommonResult<List<InvestorModel>> result) throws Exception {
                        if (result.getErrorCode() == 0 && result.getData() != null) {
                            investors = result.getData();
                        }
                    }
                });
    }

    /**
     * Makes the investor the current one, moves the account pushes to it and tells the listeners.
     * previous may be null: the investor current until now is then reported as the old one.
     */
    public void switchInvestor(InvestorModel investor, InvestorModel previous) {
        InvestorModel old = previous != null ? previous : currentInvestor;
        currentInvestor = investor;
        TradeSubscriber.getInstance().switchAccount(investor.brokerId, investor.investorId);
        for (InvestorChangeListener listener : new ArrayList<>(listeners)) {
            listener.onInvestorChanged(old, investor);
        }
    }

    public void addListener(InvestorChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(InvestorChangeListener listener) {
        listeners.remove(listener);
    }

    public void clear() {
        investors = null;
        currentInvestor = null;
        selectedIndex = 0;
    }
}
