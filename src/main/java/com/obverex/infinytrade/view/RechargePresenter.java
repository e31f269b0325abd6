package com.obverex.infinytrade.view;

/**
 * Presenter of the deposit and withdraw page. The code names no page for it, so there is nothing
 * to load.
 */
public class RechargePresenter extends BasePresenter<RechargeContract.View2> implements RechargeContract.Presenter {

    public RechargePresenter(RechargeContract.View2 view) {
        super(view);
    }
}
