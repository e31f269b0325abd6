/*
 * Loads the product list once the screen starts and hands it to the view. The content service is
 * built once in the constructor, so every later start call reuses it. Errors are only logged, and
 * the view is left as it was.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResultHome;
import com.obverex.infinytrade.model.ProductsQueryModel;

import java.util.List;

/**
 * Loads the product list of the product screen.
 */
public class ProductsPresenter extends BasePresenter<ProductsContract.View2> implements ProductsContract.Presenter {

    public static final String TAG = "ProductsPresenter";
    public ContentService api;

    public ProductsPresenter(ProductsContract.View2 view) {
        super(view);
        initServices();
    }

    @Override
    protected void initServices() {
        api = ContentService.create();
    }

    @Override
    public void start() {
        subscribe(api.queryProducts(), new SimpleObserver<CommonResultHome<List<ProductsQueryModel>>>() {
            @Override
            public void onValue(CommonResultHome<List<ProductsQueryModel>> result) {
                // The view hears only of a code of 0 with a non-null list; any other code, or a
                // missing list, is dropped silently.
                if (result.getCode() == 0 && result.getResult() != null) {
                    view.showProducts(result.getResult());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger3.log(TAG, "onError, " + e);
            }
        });
    }
}
