package com.obverex.infinytrade.view;

import androidx.annotation.NonNull;

/**
 * Builds the observer subscribed upstream from the downstream one; must not return null.
 */
public interface Operator<Downstream, Upstream> {
    @NonNull
    StreamObserver<? super Upstream> apply(@NonNull StreamObserver<? super Downstream> observer)
            throws Exception;

}
