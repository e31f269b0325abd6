/*
 * Combines each main-source value with the most recent value of the other source through combiner,
 * and drops main values that arrive before the other source has emitted. WithLatestFromObserver
 * stores that latest value as its own AtomicReference content, written by OtherObserver, and holds
 * both subscriptions; termination of either side disposes the other. Downstream signals go through
 * a SerializedObserver because both sources can reach it.
 */
package com.obverex.infinytrade.view;

import java.util.concurrent.atomic.AtomicReference;

public final class WithLatestFromOperator<T, U, R> extends Observable<T, R> {

    public final BiMapper<? super T, ? super U, ? extends R> combiner;
    public final ObservableSource<? extends U> other;

    public WithLatestFromOperator(ObservableSource<T> source, BiMapper<? super T, ? super U, ? extends R> combiner, ObservableSource<? extends U> other) {
        super(source);
        this.combiner = combiner;
        this.other = other;
    }

    @Override
    public void subscribeActual(Observer2<? super R> observer) {
        SerializedObserver<R> serializedObserver = new SerializedObserver<>(observer);
        WithLatestFromObserver<T, U, R> mainObserver = new WithLatestFromObserver<>(serializedObserver, combiner);
        serializedObserver.onSubscribe(mainObserver);

        // The other source is subscribed first, so a value it emits synchronously is already
        // stored when the main source starts.
        other.subscribe(new OtherObserver(mainObserver));
        source.subscribe(mainObserver);
    }

    public final class OtherObserver implements Observer2<U> {
        public final WithLatestFromObserver<T, U, R> parent;

        public OtherObserver(WithLatestFromObserver<T, U, R> parent) {
            this.parent = parent;
        }

        @Override
        public void onSubscribe(Disposable s) {
            parent.setOther(s);
        }

        @Override
        public void onNext(U t) {
            // Each new value replaces the previous one, so only the latest is combined.
            parent.lazySet(t);
        }

        @Override
        public void onError(Throwable e) {
            parent.otherError(e);
        }

        /**
         * Completion of the other source is ignored: the stored value stays, and main values keep
         * combining with it.
         */
        @Override
        public void onComplete() {
        }
    }

    public static final class WithLatestFromObserver<T, U, R> extends AtomicReference<U> implements Observer2<T>, Disposable {


        private static final long serialVersionUID = -312246233408980075L;
        public final Observer2<? super R> downstream;

        public final BiMapper<? super T, ? super U, ? extends R> combiner;

        public final AtomicReference<Disposable> upstream = new AtomicReference<>();

        public final AtomicReference<Disposable> otherSubscription = new AtomicReference<>();

        public WithLatestFromObserver(Observer2<? super R> downstream, BiMapper<? super T, ? super U, ? extends R> combiner) {
            this.downstream = downstream;
            this.combiner = combiner;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(upstream);
            DisposableHelper.dispose(otherSubscription);
        }

        @Override
        public boolean isDisposed() {
            // Reports only the main subscription's state.
            return DisposableHelper.isDisposed(upstream.get());
        }

        @Override
        public void onSubscribe(Disposable s) {
            DisposableHelper.set(upstream, s);
        }

        @Override
        public void onNext(T t) {
            // Null means the other source has not emitted yet, so this value is dropped. For
            // example, main values 1 and 2 before other emits x produce nothing, and main value 3
            // afterwards produces combiner(3, x).
            U u = get();
            if (u != null) {
                R r;
                try {
                    r = ObjectHelper.requireNonNull(combiner.apply(t, u), "The combiner returned a null value");
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // A combiner failure or null result disposes both subscriptions before the
                    // error is reported.
                    dispose();
                    downstream.onError(ex);
                    return;
                }
                downstream.onNext(r);
            }
        }

        @Override
        public void onError(Throwable e) {
            DisposableHelper.dispose(otherSubscription);
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            DisposableHelper.dispose(otherSubscription);
            downstream.onComplete();
        }

        public void otherError(Throwable e) {
            // An error from the other source cancels the main source and ends the downstream.
            DisposableHelper.dispose(upstream);
            downstream.onError(e);
        }

        public boolean setOther(Disposable d) {
            return DisposableHelper.set(otherSubscription, d);
        }
    }
}
