package com.obverex.infinytrade.view;

import androidx.annotation.NonNull;

/**
 * A source that delivers to a SingleObserver instead of an Observer.
 */
public interface ObservableSource2<T> {

    /**
     * Subscribes the given observer to this source.
     */
    void subscribe(@NonNull SingleObserver<? super T> observer);
}
