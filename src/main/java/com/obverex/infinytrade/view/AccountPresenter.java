package com.obverex.infinytrade.view;

/**
 * Presenter of AccountActivity. The activity only hosts the tabs, so the base life cycle is all
 * it needs.
 */
public class AccountPresenter extends BasePresenter<AccountContract2.View2> implements AccountContract2.Presenter {

    public AccountPresenter(AccountContract2.View2 view) {
        super(view);
    }
}
