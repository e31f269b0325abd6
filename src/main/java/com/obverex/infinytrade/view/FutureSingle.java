/*
 * Waits on a Future and delivers its result to one observer. K5 hands a v10 wrapper to the
 * observer through b and stops at once if that wrapper's c() is true. Otherwise it blocks on
 * future.get, bounded by timeout only when unit is not null.
 */
package com.obverex.infinytrade.view;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class FutureSingle<T> extends uw1<T> {

    public final Future<? extends T> future;
    public final long timeout;
    public final TimeUnit unit;

    public FutureSingle(Future<? extends T> future, long timeout, TimeUnit unit) {
        this.future = future;
        this.timeout = timeout;
        this.unit = unit;
    }

@Override
    public void K5(r22<? super T> observer) {
        v10<T> d = new v10<>(observer);
        observer.b(d);
        if (!d.c()) {
            T v;
            try {

                TimeUnit u = unit;
                v = kw1.g(u != null ? future.get(timeout, u) : future.get(), "Future returned null");
            } catch (Throwable ex) {
                qa0.b(ex);
                if (!d.c()) {
                    observer.onError(ex);
                }
                return;
            }

            d.e(v);
        }
    }
}
