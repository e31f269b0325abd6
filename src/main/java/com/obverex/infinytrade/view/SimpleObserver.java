package com.obverex.infinytrade.view;

import io.reactivex.observers.DisposableObserver;

/**
 * 订阅者
 *
 * @param <T> 结果类
 */
public abstract class SimpleObserver<T> extends DisposableObserver<T> {
    public static final String TAG = "DefaultObserver";

    /**
     * Called once the Observable has successfully completed it's task
     * (in case it has a {@code void} type).
     * <p/>Default implementation does nothing.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T t) {
        onValue(t);
    }

    /**
     * 当emitter执行onNext时应该进行的操作
     *
     * @param t 请求得到的数据
     */
    public abstract void onValue(T t);
}
