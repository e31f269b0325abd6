package com.obverex.infinytrade.view;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

/**
 * Receives a single value, the subscription and an error.
 * @param <T> the received value type
 */
public interface SingleObserver<T> {

    /**
     * Called when the {@code SingleObserver} is subscribed.
     *
     * @param d the {@link Disposable} instance that allows cancelling the sequence
     */
    void onSubscribe(@NonNull Disposable d);

    /**
     * Called with the value.
     *
     * @param t the value
     */
    void onNext(@NonNull T t);

    /**
     * Called if the source terminates with an error.
     *
     * @param e the error
     */
    void onError(@NonNull Throwable e);
}
