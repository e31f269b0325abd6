/*
 * Runs onNextAction on each value from the source before handing that value to the downstream
 * observer, and forwards subscription and error signals unchanged. If the action throws, the value
 * is not forwarded and the throwable goes to downstream onError once Exceptions.throwIfFatal has
 * returned.
 */
package com.obverex.infinytrade.view;

public final class DoOnNextOperator<T> extends Single<T> {
    public final ObservableSource2<T> source;

    public final ValueConsumer<? super T> onNextAction;

    public DoOnNextOperator(ObservableSource2<T> source, ValueConsumer<? super T> onNextAction) {
        this.source = source;
        this.onNextAction = onNextAction;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> t) {
        source.subscribe(new DoOnNextObserver(t));
    }

    public final class DoOnNextObserver implements SingleObserver<T> {

        public final SingleObserver<? super T> downstream;

        public DoOnNextObserver(SingleObserver<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onNext(T t) {
            try {

                onNextAction.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }
            // Reached only after the action returned normally.
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
