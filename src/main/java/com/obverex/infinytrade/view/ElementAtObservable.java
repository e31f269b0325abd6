/*
 * Emits only the item at a zero-based position of the source, then completes. If the source ends
 * first, it emits the default value instead, or fails with NoSuchElementException when there is no
 * default and errorOnEmpty is set. Each downstream observer is wrapped in an ElementAtObserver,
 * which counts items and disposes the upstream once the target arrives.
 */
package com.obverex.infinytrade.view;

import java.util.NoSuchElementException;

public final class ElementAtObservable<T> extends Observable<T, T> {
    public final long index;
    public final T defaultValue;
    public final boolean errorOnEmpty;

    public ElementAtObservable(ObservableSource<T> source, long index, T defaultValue, boolean errorOnEmpty) {
        super(source);
        this.index = index;
        this.defaultValue = defaultValue;
        this.errorOnEmpty = errorOnEmpty;
    }

    @Override
    public void subscribeActual(Observer2<? super T> t) {
        source.subscribe(new ElementAtObserver<>(t, index, defaultValue, errorOnEmpty));
    }

    public static final class ElementAtObserver<T> implements Observer2<T>, Disposable {
        public final Observer2<? super T> downstream;

        public final long index;

        public final T defaultValue;

        public final boolean errorOnEmpty;

        public Disposable upstream;

        /**
         * Number of items seen so far; it is compared before it is incremented, so index 2 matches
         * the third item.
         */
        public long count;

        public boolean done;

        public ElementAtObserver(Observer2<? super T> actual, long index,
                          T defaultValue, boolean errorOnEmpty) {
            this.downstream = actual;
            this.index = index;
            this.defaultValue = defaultValue;
            this.errorOnEmpty = errorOnEmpty;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable s) {
            // Accepts the upstream only once, and hands this observer downstream as the disposable
            // so that disposal reaches the source.
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            long c = count;
            if (c == index) {
                done = true;
                // The upstream is disposed before emitting so no further items arrive, and done
                // makes any late onNext call return early.
                upstream.dispose();
                downstream.onNext(t);
                downstream.onComplete();
                return;
            }

            count = c + 1;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // A second terminal signal after done goes to the global error handler instead of
                // downstream.
                RxPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            T v = defaultValue;
            // With a null default and errorOnEmpty false, the sequence just completes with no
            // item.
            if (v == null && errorOnEmpty) {
                downstream.onError(new NoSuchElementException());
            } else {
                if (v != null) {
                    downstream.onNext(v);
                }
                downstream.onComplete();
            }
        }
    }
}
