/*
 * Passes on only the last count items of a stream, emitted once the upstream completes.
 * TakeLastSubscriber is itself the ArrayDeque buffer: onNext drops the oldest item once size
 * reaches capacity, onComplete drains oldest first and then completes, and onError forwards the
 * error without emitting the buffer. The done flag doubles as the disposed state and halts a drain
 * in progress.
 */
package com.obverex.infinytrade.view;

import java.util.ArrayDeque;

public final class TakeLastOperator<T> extends ObservableWithUpstream<T, T> {
    public final int count;

    public TakeLastOperator(ObservableSource<T> source, int count) {
        super(source);
        this.count = count;
    }

    @Override
    public void subscribeActual(Observer2<? super T> s) {
        this.source.subscribe(new TakeLastOperator.TakeLastSubscriber<>(s, this.count));
    }

    public static final class TakeLastSubscriber<T> extends ArrayDeque<T> implements Observer2<T>, Disposable {
        private static final long serialVersionUID = 7240042530241604978L;
        public final Observer2<? super T> downstream;
        public final int capacity;
        public Disposable upstream;
        public volatile boolean done;

        public TakeLastSubscriber(Observer2<? super T> actual, int capacity) {
            this.downstream = actual;
            this.capacity = capacity;
        }

        @Override
        public void dispose() {
            // Only the first dispose reaches upstream; setting done also stops any drain running
            // in onComplete.
            if (!this.done) {
                this.done = true;
                this.upstream.dispose();
            }

        }

        @Override
        public boolean isDisposed() {
            return this.done;
        }

        @Override
        public void onSubscribe(Disposable s) {
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
            }

        }

        @Override
        public void onNext(T t) {
            // Keep only the last `capacity` items
            if (this.capacity == this.size()) {
                this.poll();
            }

            this.offer(t);
        }

        @Override
        public void onError(Throwable t) {
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            Observer2<? super T> actual = this.downstream;
            while (true) {
                if (!this.done) {
                    // ArrayDeque cannot hold null, so a null poll means the buffer is empty; done
                    // is rechecked before each item and before onComplete, so disposing mid-drain
                    // stops both.
                    Object o = this.poll();
                    if (o != null) {
                        actual.onNext((T) o);
                        continue;
                    }

                    if (!this.done) {
                        actual.onComplete();
                    }
                }

                return;
            }
        }
    }
}
