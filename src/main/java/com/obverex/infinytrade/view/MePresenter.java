package com.obverex.infinytrade.view;

/**
 * Presenter of the "Me" page. The page reads the stored user info itself, so there is nothing to
 * load here.
 */
public class MePresenter extends BasePresenter<MeContract.View> implements MeContract.Presenter {

    public MePresenter(MeContract.View view) {
        super(view);
    }
}
