package com.obverex.infinytrade.view;

/**
 * Product detail screen: hosts the product's page fragment.
 */
public interface ProductDetailContract {

    interface View2 extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter {
    }
}
