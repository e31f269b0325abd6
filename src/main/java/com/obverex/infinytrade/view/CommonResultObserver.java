/*
 * Routes each CommonResult emission to onSuccess when its error code is zero, and otherwise to
 * onFailure with an ApiError; stream errors are logged and mapped into the same onFailure path.
 */
package com.obverex.infinytrade.view;

import com.obverex.commonlibrary.network.http.CommonResult;

import io.reactivex.observers.DisposableObserver;

/**
 * 基本请求结果的数据以及异常处理
 */
public abstract class CommonResultObserver<T> extends DisposableObserver<CommonResult<T>> {

    public static final String TAG = "DefaultObserver";

    @Override
    public final void onNext(CommonResult<T> value) {
        // Only error code 0 counts as success; any other code, including a negative one, goes to
        // onFailure.
        if (value.getErrorCode() == 0) { //服务响应正常
            onSuccess(value.getData());
        } else {
            onFailure(new ApiError(value.getErrorCode(), value.getErrorMsg()));
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public final void onError(Throwable e) {
        LogUtils.error(TAG, e.toString());
        onFailure(ErrorMapper.map(e));
        e.printStackTrace();
    }

    public abstract void onSuccess(T data);

    public void onFailure(ApiError error) {
    }

}
