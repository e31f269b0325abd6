/*
 * Mirrors the source and, only if it completes without emitting anything, continues with the
 * fallback source using the same observer. Errors pass straight through without switching to the
 * fallback.
 */
package com.obverex.infinytrade.view;

public final class ResumeNextObservable<T> extends Observable<T, T> {
    public final ObservableSource<? extends T> fallbackSource;

    public ResumeNextObservable(ObservableSource<T> source, ObservableSource<? extends T> fallbackSource) {
        super(source);
        this.fallbackSource = fallbackSource;
    }

    @Override
    public void subscribeActual(Observer2<? super T> t) {
        ResumeNextObserver<T> parent = new ResumeNextObserver<>(t, fallbackSource);
        // Downstream gets the composite arbiter rather than either upstream, so one disposable
        // covers both sources.
        t.onSubscribe(parent.arbiter);
        source.subscribe(parent);
    }

    public static final class ResumeNextObserver<T> implements Observer2<T> {

        public final Observer2<? super T> downstream;
        public final ObservableSource<? extends T> nextSource;

        public boolean isFirstSource;

        public final CompositeDisposable arbiter;

        public ResumeNextObserver(Observer2<? super T> actual, ObservableSource<? extends T> nextSource) {
            this.downstream = actual;
            this.nextSource = nextSource;
            this.isFirstSource = true;
            this.arbiter = new CompositeDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Each upstream registers through the arbiter, first the source and then the fallback.
            arbiter.update(d);
        }

        @Override
        public void onNext(T t) {
            if (isFirstSource) {
                // Any item clears the flag, so a source that emitted something completes
                // downstream instead of switching.
                isFirstSource = false;
            }
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (isFirstSource) {
                isFirstSource = false;
                // The flag is cleared before subscribing, so the fallback's completion ends the
                // stream rather than subscribing again.
                nextSource.subscribe(this);
            } else {
                downstream.onComplete();
            }
        }

    }


}
