/*
 * Re-emits a source's value or error on a scheduler after a delay. c1 creates one rv2 set, hands
 * it to the downstream through b, then passes a DelayObserver to source.a. Each handle the
 * observer receives, and each task it schedules through scheduler.g, is added to that same set.
 * Values always wait delay in unit; errors wait that long only when delayError is true.
 */
package com.obverex.infinytrade.view;

import java.util.concurrent.TimeUnit;

/**
 * 延迟发送
 */
public final class DelaySingle<T> extends sz2<T> {

    public final s13<? extends T> source;
    public final long delay;
    public final TimeUnit unit;
    public final du2 scheduler;
    /**
     * When false, onError schedules its task with a delay of 0, so errors are not held back.
     */
    public final boolean delayError;

    public DelaySingle(s13<? extends T> source, long delay, TimeUnit unit, du2 scheduler, boolean delayError) {
        this.source = source;
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void c1(l13<? super T> t) {
        rv2 set = new rv2();
        // The set reaches the downstream before source.a runs, so every handle the observer adds
        // later lands in a set the downstream already holds.
        t.b(set);

        source.a(new DelayObserver(set, t));
    }

    public final class DelayObserver implements l13<T> {

        public final l13<? super T> downstream;

        public final rv2 disposables;

        public DelayObserver(rv2 set, l13<? super T> actual) {
            this.disposables = set;
            this.downstream = actual;
        }


        @Override
        public void b(z30 d) {
            disposables.a(d);
        }

        @Override
        public void f(T t) {
            disposables.a(scheduler.g(new ValueTask(t), delay, unit));
        }

        @Override
        public void onError(final Throwable e) {
            disposables.a(scheduler.g(new ErrorTask(e), delayError ? delay : 0, unit));
        }

        public final class ValueTask implements Runnable {
            public final T value;

            public ValueTask(T value) {
                this.value = value;
            }

            @Override
            public void run() {
                downstream.f(value);
            }
        }

        public final class ErrorTask implements Runnable {
            public final Throwable error;

            public ErrorTask(Throwable error) {
                this.error = error;
            }

            @Override
            public void run() {
                downstream.onError(error);
            }
        }
    }
}
