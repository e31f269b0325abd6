/*
 * Rx-style observer callbacks: a subscription handshake, then items, then an error or completion
 * signal.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

public interface Observer2<T> {
    void onSubscribe(@NonNull Disposable d);

    void onNext(@NonNull T t);

    void onError(@NonNull Throwable e);

    void onComplete();
}
