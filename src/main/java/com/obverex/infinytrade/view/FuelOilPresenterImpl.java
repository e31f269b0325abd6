/*
 * Presenter for the product detail page. It creates ContentService once in the constructor, and
 * loadProducts requests the product documents and hands them to the view when the reply succeeds.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResultHome;
import com.obverex.infinytrade.model.ProductsDocModel;

import java.util.List;

/**
 * Loads the documents of one product for the product detail page.
 */
public class FuelOilPresenterImpl extends BasePresenter<FuelOilContract.FuelOilView> implements FuelOilContract.FuelOilPresenter {

    public static final String TAG = "FuelOilPresenterImpl";
    public ContentService api;

    public FuelOilPresenterImpl(FuelOilContract.FuelOilView view) {
        super(view);
        initServices();
    }

    @Override
    protected void initServices() {
        api = ContentService.create();
    }

    @Override
    public void loadProducts(String productType) {
        subscribe(api.queryProductDocs(productType), new SimpleObserver<CommonResultHome<List<ProductsDocModel>>>() {
            @Override
            public void onValue(CommonResultHome<List<ProductsDocModel>> result) {
                // A nonzero code or a null result leaves the view untouched.
                if (result.getCode() == 0 && result.getResult() != null) {
                    view.showProducts(result.getResult());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the view is not told the load failed.
                Logger3.log(TAG, "onError, " + e);
            }
        });
    }
}
