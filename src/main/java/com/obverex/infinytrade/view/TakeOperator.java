/*
 * Subscribes to the source repeatedly, forwarding values and errors unchanged and resubscribing
 * each time a round completes, until limit rounds have run; Long.MAX_VALUE means no bound. The
 * CompositeDisposable given to the downstream holds the current round's subscription. drain() uses
 * the AtomicInteger counter so that a round completing inside subscribe does not nest another
 * subscribe call.
 */
package com.obverex.infinytrade.view;

import java.util.concurrent.atomic.AtomicInteger;

public final class TakeOperator<T> extends Observable<T, T> {
    public final long limit;

    public TakeOperator(Observable2<T> source, long limit) {
        super(source);
        this.limit = limit;
    }

    @Override
    public void subscribeActual(Observer2<? super T> t) {
        CompositeDisposable parent = new CompositeDisposable();
        t.onSubscribe(parent);

        // remaining counts rounds after the first. Limit 3 gives 2, so the completions see 2, 1
        // and 0: two resubscriptions, then downstream completes after the third round.
        TakeSubscriber<T> parentSubscriber = new TakeSubscriber<>(t, limit != Long.MAX_VALUE ? limit - 1 : Long.MAX_VALUE, parent, source);
        parentSubscriber.drain();
    }

    public static final class TakeSubscriber<T> extends AtomicInteger implements Observer2<T> {

        private static final long serialVersionUID = -7098360935104053232L;

        public final Observer2<? super T> downstream;

        public final ObservableSource<? extends T> source;

        public final CompositeDisposable resources;

        public long remaining;

        public TakeSubscriber(Observer2<? super T> actual, long remaining, CompositeDisposable resources, ObservableSource<? extends T> source) {
            this.downstream = actual;
            this.resources = resources;
            this.source = source;
            this.remaining = remaining;
        }


        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            long r = remaining;
            if (r != Long.MAX_VALUE) {
                remaining = r - 1;
            }
            if (r != 0L) {
                drain();
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void onSubscribe(Disposable s) {
            // The finished round's disposable is released, so only the current one is kept.
            resources.clear();
            resources.add(s);
        }

        public void drain() {
            // Only the call that moves the counter from zero loops; later calls just add work,
            // which the loop picks up through addAndGet.
            if (getAndIncrement() == 0) {
                int missed = 1;
                for (; ; ) {
                    // Disposal by the downstream stops further rounds.
                    if (resources.isDisposed()) {
                        return;
                    }
                    source.subscribe(this);

                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                }
            }
        }
    }
}
