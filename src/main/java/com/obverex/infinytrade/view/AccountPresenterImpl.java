package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.CapitalModel;

import java.util.List;

/**
 * Queries the capital of the saved broker and investor and shows the first account. A failure or
 * an empty answer shows a blank CapitalModel, as the trade screen's capital strip does.
 */
public class AccountPresenterImpl extends BasePresenter<AccountContract.AccountView> implements AccountContract.AccountPresenter {

    public AccountPresenterImpl(AccountContract.AccountView view) {
        super(view);
    }

    @Override
    public void start() {
        String brokerId = Prefs.getString3(getContext(), "brokerId");
        String investorId = Prefs.getString3(getContext(), "investorId");
        subscribe(AccountApi.getInstance().queryCapital(brokerId, investorId), new CommonResultObserver<List<CapitalModel>>() {
            @Override
            public void onSuccess(List<CapitalModel> data) {
                if (data != null && data.size() > 0) {
                    view.showCapital(data.get(0));
                } else {
                    view.showCapital(new CapitalModel());
                }
            }

            @Override
            public void onFailure(ApiError error) {
                view.showCapital(new CapitalModel());
            }
        });
    }
}
