/*
 * Folds every source item into a seed from seedSupplier and delivers the accumulated value as a
 * single result, using the reducing observer from ReduceSeedSingle.
 */
package com.obverex.infinytrade.view;

import java.util.concurrent.Callable;

public final class ScanSeedSingle<T, R> extends Single<R> {
    public final ObservableSource<T> source;
    public final Callable<R> seedSupplier;
    public final BiMapper<R, ? super T, R> accumulator;

    public ScanSeedSingle(ObservableSource<T> source, Callable<R> seedSupplier,
                          BiMapper<R, ? super T, R> accumulator) {
        this.source = source;
        this.seedSupplier = seedSupplier;
        this.accumulator = accumulator;
    }

    @Override
    public void subscribeActual(SingleObserver<? super R> t) {
        R seedValue;
        try {
            // A supplier that throws or returns null fails the subscriber before the source is
            // subscribed.
            seedValue = ObjectHelper.requireNonNull(seedSupplier.call(), "The seedSupplier returned a null value");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, t);
            return;
        }

        // Each subscription calls the supplier afresh for its seed.
        source.subscribe(new ReduceSeedSingle.ReduceSeedObserver<T, R>(t, accumulator, seedValue));
    }
}
