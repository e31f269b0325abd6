/*
 * Emits an increasing Long counter, starting at zero, on a scheduler after an initial delay and
 * then at a fixed period. Each subscription gets its own IntervalObserver, which is both the
 * periodic Runnable and the downstream's Disposable. The observer holds the scheduled task in its
 * atomic reference.
 */
package com.obverex.infinytrade.view;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class IntervalObservable extends Observable2<Long> {
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public IntervalObservable(long initialDelay, long period,
                                     TimeUnit unit, Scheduler scheduler) {

        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer2<? super Long> observer) {
        IntervalObserver is = new IntervalObserver(observer);
        // The observer is subscribed before scheduling, so a dispose issued from onSubscribe is
        // already recorded when setResource runs.
        observer.onSubscribe(is);

        Scheduler sch = scheduler;

        // A trampoline scheduler gets a dedicated worker, and that worker becomes the resource
        // that is disposed with the subscription.
        if (sch instanceof TrampolineScheduler) {
            Scheduler.Worker worker = sch.createWorker();
            is.setResource(worker);
            worker.schedulePeriodically(is, initialDelay, period, unit);
        } else {
            is.setResource(sch.schedulePeriodicallyDirect(is, initialDelay, period, unit));
        }
    }

    public static final class IntervalObserver extends AtomicReference<Disposable>
            implements Disposable, Runnable {

        private static final long serialVersionUID = 346773832286157679L;

        public final Observer2<? super Long> downstream;

        public long count;

        public IntervalObserver(Observer2<? super Long> actual) {
            this.downstream = actual;
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public void run() {
            // Ticks that arrive after disposal are dropped; otherwise the first run emits 0, the
            // next emits 1, and so on.
            if (get() != DisposableHelper.DISPOSED) {
                downstream.onNext(count++);
            }
        }

        public void setResource(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }
    }
}
