package com.obverex.infinytrade.view;

import com.obverex.infinytrade.model.ProductsDocModel;

import java.util.List;

/**
 * Product detail page: the documents of one product.
 */
public interface FuelOilContract {

    interface FuelOilView extends BaseContract.BaseView {

        void showProducts(List<ProductsDocModel> products);
    }

    interface FuelOilPresenter extends BaseContract.BasePresenter {

        /** productType is the product id the product screen passed on (PRODUCT_TYPE). */
        void loadProducts(String productType);
    }
}
