package com.obverex.infinytrade.view;

/**
 * Base presenter of the chart screen: the common base plus the onStart hook and the request
 * builder under the names that presenter uses.
 */
public class BasePresenter3<V extends BaseContract.BaseView> extends BasePresenter<V> {

    public BasePresenter3(V view) {
        super(view);
    }

    public String buildRequestBody(Object... values) {
        return buildParams(values);
    }

    public void onStart() {
    }
}
