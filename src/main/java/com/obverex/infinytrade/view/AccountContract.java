package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.CapitalModel;

/**
 * Account page (AccountFragment with AccountPresenterImpl): the capital figures of the current
 * investor.
 */
public interface AccountContract {

    interface AccountView extends BaseContract.BaseView {

        void showCapital(CapitalModel model);
    }

    interface AccountPresenter extends BaseContract.BasePresenter {
    }
}
