package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.ProductsQueryModel;

import java.util.List;

/**
 * Product screen: fixed rule pages plus one row per product the content server lists.
 */
public interface ProductsContract {

    interface View2 extends BaseContract.BaseView {

        void showProducts(List<ProductsQueryModel> productsQueryModels);
    }

    interface Presenter extends BaseContract.BasePresenter {
    }
}
