/*
 * Emits, as a single boolean, whether two sources deliver equal values, compared with
 * ObjectHelper.equals. Both PairObserver instances share one counter, one two-slot value array and
 * one CompositeDisposable. Each success fills its own slot and bumps the counter, and the one that
 * brings it to 2 emits the result. The first error forces the counter to 2, disposes both sources
 * and reaches the downstream, while a later error goes to RxPlugins.onError.
 */
package com.obverex.infinytrade.view;

import java.util.concurrent.atomic.AtomicInteger;

public final class BooleanPairSource<T> extends Single<Boolean> {
    public final ObservableSource2<? extends T> first;
    public final ObservableSource2<? extends T> second;

    public BooleanPairSource(ObservableSource2<? extends T> first, ObservableSource2<? extends T> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void subscribeActual(SingleObserver<? super Boolean> observer) {
        AtomicInteger remaining = new AtomicInteger();
        Object[] values = new Object[2];
        CompositeDisposable parent = new CompositeDisposable();
        // The downstream gets the composite before either source is subscribed, so disposing it
        // also cancels source subscriptions added afterwards.
        observer.onSubscribe(parent);
        this.first.subscribe(new BooleanPairSource.PairObserver<>(0, parent, values, observer, remaining));
        this.second.subscribe(new BooleanPairSource.PairObserver<>(1, parent, values, observer, remaining));
    }


    public static class PairObserver<T> implements SingleObserver<T> {
        public final AtomicInteger remaining;
        public final CompositeDisposable parent;
        public final Object[] values;
        public final int index;
        public final SingleObserver<? super Boolean> downstream;

        public PairObserver(int index, CompositeDisposable parent, Object[] values, SingleObserver<? super Boolean> downstream, AtomicInteger remaining) {
            this.index = index;
            this.parent = parent;
            this.values = values;
            this.downstream = downstream;
            this.remaining = remaining;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.parent.add(d);
        }

        @Override
        public void onSuccess(T value) {
            // The value is written before the increment, so whichever observer brings the counter
            // to 2 reads both slots filled.
            this.values[this.index] = value;
            // Both sources have delivered: emit whether their values are equal
            if (this.remaining.incrementAndGet() == 2) {
                this.downstream.onSuccess(ObjectHelper.equals(this.values[0], this.values[1]));
            }

        }

        @Override
        public void onError(Throwable e) {
            int state;
            // 2 doubles as the terminal mark: an error swaps the counter to 2, and a later success
            // then increments to 3, which never equals 2, so nothing more is emitted. Example:
            // first source succeeds (1), second errors, CAS moves 1 to 2, the error goes
            // downstream.
            do {
                state = this.remaining.get();
                if (state >= 2) {
                    RxPlugins.onError(e);
                    return;
                }
            } while (!this.remaining.compareAndSet(state, 2));

            this.parent.dispose();
            this.downstream.onError(e);
        }
    }
}
