/*
 * Wraps a source so that a callback sees each value or error, as (value, null) or (null, error),
 * before the downstream observer does.
 */
package com.obverex.infinytrade.view;

public final class SingleDoOnEvent<T> extends Single<T> {

    public final ObservableSource2<T> source;

    public final BiCallback<? super T, ? super Throwable> onEvent;

    public SingleDoOnEvent(ObservableSource2<T> source, BiCallback<? super T, ? super Throwable> onEvent) {
        this.source = source;
        this.onEvent = onEvent;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> s) {

        source.subscribe(new DoOnEventObserver(s));
    }

    public final class DoOnEventObserver implements SingleObserver<T> {
        public final SingleObserver<? super T> downstream;

        public DoOnEventObserver(SingleObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The subscription passes through unchanged; only value and error signals are
            // intercepted.
            downstream.onSubscribe(d);
        }

        @Override
        public void onNext(T value) {
            try {
                // A non-fatal exception from the callback replaces the value with an error, and
                // the value is not delivered.
                onEvent.accept(value, null);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            downstream.onNext(value);
        }

        @Override
        public void onError(Throwable e) {
            try {
                onEvent.accept(null, e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // When the callback fails during onError, its failure is combined with the
                // original error, so downstream receives both in one CompositeException.
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);
        }

    }

}
