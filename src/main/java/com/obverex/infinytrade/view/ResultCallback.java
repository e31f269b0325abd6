package com.obverex.infinytrade.view;

/**
 * Callback that receives a data request's start, result, failure and finish.
 */
public interface ResultCallback<T> {
    void onResult(DataRequest<T> call, T result);
    void onStart(DataRequest<T> call);
    void onFinish();
    void onFailure(DataRequest<T> call, Throwable e);
}
