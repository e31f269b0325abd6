package com.obverex.infinytrade.view;

import androidx.annotation.NonNull;

import io.reactivex.ObservableEmitter;

/**
 * <p>描述：被观察者</p>
 * <p>用于定义被观察者也可以说是数据源</p>
 */
public interface OnSubscribeSource<T> {

    /**
     * 数据源产生一个数据（以事件方式）
     *
     * @param emitter 监听者（订阅者）订阅事件
     * @throws Exception 内部不可控所导致的异常
     */
    void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception;
}
