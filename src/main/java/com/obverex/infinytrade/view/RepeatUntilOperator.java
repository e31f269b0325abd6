/*
 * Subscribes to a source again each time it completes, until a stop condition returns true, and
 * forwards every item and error downstream. The downstream receives one CompositeDisposable at
 * subscription, and each round's disposable replaces the previous one inside it. resubscribe uses
 * the AtomicInteger value as a work-in-progress counter, so rounds that complete synchronously
 * loop instead of recursing.
 */
package com.obverex.infinytrade.view;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Repeat subscribing to the upstream until the stop condition becomes true, checked after
 * an upstream completes.
 *
 * @param <T> the value type
 */
public final class RepeatUntilOperator<T> extends Observable<T, T> {

    public final BooleanSupplier stopCondition;

    public RepeatUntilOperator(BaseObservable<T> source, BooleanSupplier stopCondition) {
        super(source);
        this.stopCondition = stopCondition;
    }

    @Override
    public void subscribeActual(StreamObserver<? super T> s) {
        CompositeDisposable arbiter = new CompositeDisposable();
        s.onSubscribe(arbiter);

        RepeatUntilSubscriber<T> parent = new RepeatUntilSubscriber<>(s, stopCondition, arbiter, source);
        parent.resubscribe();
    }

    public static final class RepeatUntilSubscriber<T> extends AtomicInteger implements StreamObserver<T> {

        private static final long serialVersionUID = -7098360935104053232L;

        public final StreamObserver<? super T> child;

        public final CompositeDisposable arbiter;

        public final ObservableSource<? extends T> source;

        public final BooleanSupplier stopCondition;

        public RepeatUntilSubscriber(StreamObserver<? super T> child, BooleanSupplier stopCondition, CompositeDisposable arbiter, ObservableSource<? extends T> source) {
            this.child = child;
            this.arbiter = arbiter;
            this.source = source;
            this.stopCondition = stopCondition;
        }

        @Override
        public void onNext(T t) {
            child.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            child.onError(e);
        }

        @Override
        public void onComplete() {
            boolean b;

            try {
                // If the condition check throws, a non-fatal exception is delivered as onError and
                // no further round starts.
                b = stopCondition.getAsBoolean();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                child.onError(e);
                return;
            }

            if (b) {
                child.onComplete();
            } else {
                resubscribe();
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Each round's disposable replaces the finished round's in the same arbiter, so
            // disposing the child's handle cancels the current round.
            arbiter.clear();
            arbiter.add(d);
        }

        public void resubscribe() {
            // Only the caller that moves the counter from 0 enters the loop; a resubscribe
            // triggered during source.subscribe just increments the counter, and the loop runs
            // another round for it. Example: a synchronous completion raises 1 to 2, addAndGet(-1)
            // leaves 1, so the loop subscribes again; when a round adds nothing, addAndGet gives 0
            // and the loop exits.
            if (getAndIncrement() == 0) {
                int missed = 1;
                do {
                    source.subscribe(this);

                    missed = addAndGet(-missed);
                } while (missed != 0);
            }
        }

    }

}
