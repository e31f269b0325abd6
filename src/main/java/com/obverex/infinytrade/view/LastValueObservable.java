/*
 * Holds back every item from the source and, when the source completes, passes on only the last
 * non-null item followed by completion. LastValueObserver keeps that item in lastValue. An error
 * or a dispose clears it, and an empty source completes downstream with no item.
 */
package com.obverex.infinytrade.view;

public final class LastValueObservable<T> extends Observable<T, T> {
    public LastValueObservable(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        this.source.subscribe(new LastValueObserver<>(observer));
    }

    public static final class LastValueObserver<T> implements Observer2<T>, Disposable {

        public final Observer2<? super T> downstream;

        public Disposable upstream;

        public T lastValue;

        public LastValueObserver(Observer2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableValidator.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            lastValue = value;
        }

        @Override
        public void onComplete() {
            emitLast();
        }

        @Override
        public void onError(Throwable e) {
            // The held value is dropped on error, so downstream gets only the error, never a
            // partial last item.
            lastValue = null;
            downstream.onError(e);
        }

        @Override
        public void dispose() {
            lastValue = null;
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        public void emitLast() {
            T value = lastValue;
            // A null or never-set value sends completion alone; clearing before onNext means a
            // repeated emitLast cannot emit the same item twice.
            if (value != null) {
                lastValue = null;
                downstream.onNext(value);
            }
            downstream.onComplete();
        }
    }
}
