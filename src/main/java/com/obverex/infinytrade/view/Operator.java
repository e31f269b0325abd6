/*
 * Turns a downstream observer into the upstream observer that feeds it; apply may throw.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.NonNull;

import io.reactivex.Observer;

public interface Operator<Downstream, Upstream> {
    @NonNull
    Observer<? super Upstream> apply(@NonNull Observer<? super Downstream> observer)
            throws Exception;

}
