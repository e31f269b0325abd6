package com.obverex.infinytrade.view;

import androidx.annotation.Nullable;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Worker that runs its tasks on its own scheduled executor.
 */
public class ScheduledWorker extends Scheduler.Worker implements Disposable {
    /**
     * 线程池.
     */
    public final ScheduledExecutorService executor;

    /**
     * 终止了.
     */
    public volatile boolean disposed;

    public ScheduledWorker(ThreadFactory threadFactory) {
        this.executor = SchedulerPoolFactory.create(threadFactory);
    }

    @Override
    public void dispose() {
        // Only the first call acts. shutdownNow interrupts running tasks and drops queued ones,
        // unlike shutdown().
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

    @NonNull @Override
    public Disposable schedule(@NonNull Runnable run) {
        // A null unit is fine here because the unit is read only when the delay is above zero.
        return schedule(run, 0L, null);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @NonNull @Override
    public Disposable schedule(@NonNull Runnable action, long delayTime,
                               @NonNull TimeUnit unit) {
        // After dispose, nothing is scheduled and an empty disposable is returned.
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }

        return scheduleActual(action, delayTime, unit, null);
    }

    @NonNull
    public ScheduledRunnable scheduleActual(Runnable run, long delayTime, @NonNull TimeUnit unit,
                                              @Nullable DisposableContainer parent) {
        Runnable decoratedRun = RxPlugins.onSchedule(run);

        ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, parent);

        // If the parent does not accept the task, it is returned without being submitted.
        if (parent != null) {
            if (!parent.add(sr)) {
                return sr;
            }
        }

        try {
            Future<?> f;
            // A delay of zero or less runs at once through submit.
            if (delayTime <= 0) {
                f = executor.submit((Callable<Object>)sr);
            } else {
                f = executor.schedule((Callable<Object>)sr, delayTime, unit);
            }
            sr.setFuture(f);
        } catch (RejectedExecutionException ex) {
            if (parent != null) {
                parent.delete(sr);
            }
            RxPlugins.onError(ex);
        }

        return sr;
    }

    /**
     * Schedules a task directly on the underlying executor and returns the
     * disposable wrapped future.
     * @param run the runnable task
     * @param delayTime the delay amount
     * @param unit the delay unit
     * @return the Disposable wrapped ScheduledFuture
     */
    public Disposable scheduleDirect(Runnable run, long delayTime, TimeUnit unit) {
        Runnable decoratedRun = RxPlugins.onSchedule(run);
        ScheduledDirectTask task = new ScheduledDirectTask(decoratedRun);
        try {
            Future<?> future = delayTime <= 0
                    ? executor.submit(task) : executor.schedule(task, delayTime, unit);
                    task.setFuture(future);
            return task;
        } catch (RejectedExecutionException ex) {
            RxPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    /**
     * Schedules a periodic task directly on the underlying executor and returns the
     * disposable wrapped future.
     * @param run the runnable task
     * @param delayTime the delay amount
     * @param period the period amount
     * @param unit the delay and period unit
     * @return the Disposable wrapped ScheduledFuture
     */
    public Disposable schedulePeriodicallyDirect(Runnable run, long delayTime, long period, TimeUnit unit) {
        Runnable decoratedRun = RxPlugins.onSchedule(run);

        // scheduleAtFixedRate throws IllegalArgumentException for a period of zero or less, so
        // such periods take this path with InstantPeriodicTask instead.
        if (period <= 0L) {
            InstantPeriodicTask periodicWorker = new InstantPeriodicTask(decoratedRun, executor);
            try {
                Future<?> future = delayTime <= 0
                        ? executor.submit(periodicWorker) : executor.schedule(periodicWorker, delayTime, unit);
                periodicWorker.setFirst(future);
                return periodicWorker;
            } catch (RejectedExecutionException ex) {
                RxPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }

        ScheduledDirectPeriodicTask task = new ScheduledDirectPeriodicTask(decoratedRun);
        try {
            // Runs start at delay, then every period: delay 1 and period 5 seconds run at 1, 6, 11
            // seconds.
            Future<?> future = executor.scheduleAtFixedRate(task, delayTime, period, unit);
            task.setFuture(future);
            return task;
        } catch (RejectedExecutionException ex) {
            RxPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    /**
     * Shut down the Executor if not done yet.
     */
    public void shutdown() {
        // Unlike dispose(), lets already submitted tasks finish while refusing new ones.
        if (!disposed) {
            disposed = true;
            executor.shutdown();
        }
    }

}
