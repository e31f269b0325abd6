/*
 * Declares callbacks for a subscription: start, each Disposable received, error and completion,
 * plus a retry decision and a disposal query.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.Nullable;

import androidx.annotation.NonNull;

import org.reactivestreams.Subscription;

import io.reactivex.disposables.Disposable;

public interface SubscriptionListener {
    void onComplete();

    boolean shouldRetry(@NonNull Throwable th);

    boolean isDisposed();

    void onSubscribe(@Nullable Subscription subscription);

    void onNext(@Nullable Disposable disposable);

    void onError(@NonNull Throwable th);
}
