/*
 * Rx scheduler that runs direct and worker tasks on the ScheduledExecutorService held in an
 * AtomicReference. shutdown swaps in shutdownExecutor, an executor already shut down at class load
 * so it rejects all work, and start replaces that marker with a fresh executor built by
 * ExecutorFactory. Each scheduled Runnable first passes through RxPlugins.onSchedule. A
 * RejectedExecutionException is reported to RxPlugins.onError, and EmptyDisposable.INSTANCE is
 * returned in place of a task.
 */
package com.obverex.infinytrade.view;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleThreadScheduler extends Scheduler {
    public static final String threadName = "RxSingleScheduler";
    public static final String priorityProperty = "rx2.single-priority";
    public static final NamedThreadFactory singleThreadFactory;
    public static final ScheduledExecutorService shutdownExecutor;
    public final ThreadFactory threadFactory;
    /**
     * Holds either the live executor or the shutdownExecutor marker; start and shutdown change it
     * only by atomic swaps.
     */
    public final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<>();

    public SingleThreadScheduler() {
        this(singleThreadFactory);
    }

    public SingleThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
        this.executor.lazySet(createExecutor(threadFactory));
    }

    @Override
    @NonNull
    public Worker createWorker() {
        // A worker keeps the executor current at its creation, so after a shutdown its submissions
        // are rejected even if start later installs a new executor.
        return new SingleThreadScheduler.SingleThreadWorker(this.executor.get());
    }

    @Override
    @NonNull
    public Disposable scheduleDirect(@NonNull Runnable run, long delay, TimeUnit unit) {
        DirectScheduledTask task = new DirectScheduledTask(RxPlugins.onSchedule(run));

        try {
            Future f;
            // A non-positive delay submits at once instead of scheduling with a zero delay.
            if (delay <= 0L) {
                f = ((ScheduledExecutorService) this.executor.get()).submit(task);
            } else {
                f = ((ScheduledExecutorService) this.executor.get()).schedule(task, delay, unit);
            }

            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException ex) {
            RxPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    @Override
    @NonNull
    public Disposable schedulePeriodicDirect(@NonNull Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = RxPlugins.onSchedule(run);
        Future f;
        // scheduleAtFixedRate rejects a non-positive period with IllegalArgumentException, so such
        // a period takes a separate path: ExecutorScheduledTask is given the executor and
        // submitted once, at once or after initialDelay.
        if (period <= 0L) {
            ScheduledExecutorService exec = (ScheduledExecutorService) this.executor.get();
            ExecutorScheduledTask task = new ExecutorScheduledTask(decoratedRun, exec);

            try {
                if (initialDelay <= 0L) {
                    f = exec.submit(task);
                } else {
                    f = exec.schedule(task, initialDelay, unit);
                }

                task.setFuture(f);
                return task;
            } catch (RejectedExecutionException ex) {
                RxPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        } else {
            PeriodicDirectTask task = new PeriodicDirectTask(decoratedRun);

            try {
                f = ((ScheduledExecutorService) this.executor.get()).scheduleAtFixedRate(task, initialDelay, period, unit);
                task.setFuture(f);
                return task;
            } catch (RejectedExecutionException ex) {
                RxPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }
    }

    @Override
    public void shutdown() {
        ScheduledExecutorService exec = (ScheduledExecutorService) this.executor.get();
        // The plain read skips the swap when already stopped; getAndSet then lets only the caller
        // that actually removed a live executor call shutdownNow, so two racing shutdowns stop it
        // once.
        if (exec != shutdownExecutor) {
            exec = (ScheduledExecutorService) this.executor.getAndSet(shutdownExecutor);
            if (exec != shutdownExecutor) {
                exec.shutdownNow();
            }
        }

    }

    @Override
    public void start() {
        ScheduledExecutorService next = null;

        ScheduledExecutorService current;
        do {
            // Loops until the marker is replaced by a new executor, built at most once per call
            // across retries; if another thread has already started the scheduler, the executor
            // built here is shut down and dropped.
            current = (ScheduledExecutorService) this.executor.get();
            if (current != shutdownExecutor) {
                if (next != null) {
                    next.shutdown();
                }

                return;
            }

            if (next == null) {
                next = createExecutor(this.threadFactory);
            }
        } while (!this.executor.compareAndSet(current, next));

    }

    public static ScheduledExecutorService createExecutor(ThreadFactory threadFactory) {
        return ExecutorFactory.create(threadFactory);
    }

    static {
        // A zero-core pool shut down at once: it never runs anything and rejects every submission,
        // which makes it usable as the stopped state.
        shutdownExecutor = Executors.newScheduledThreadPool(0);
        shutdownExecutor.shutdown();
        // Thread priority comes from the rx2.single-priority system property, default 5, clamped
        // to 1..10; for example 12 becomes 10 and 0 becomes 1.
        int priority = Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5).intValue()));
        singleThreadFactory = new NamedThreadFactory("RxSingleScheduler", priority, true);
    }

    public static final class SingleThreadWorker extends Worker {
        public final ScheduledExecutorService executor;
        public final CompositeDisposable tasks;
        public volatile boolean disposed;

        public SingleThreadWorker(ScheduledExecutorService executor) {
            this.executor = executor;
            this.tasks = new CompositeDisposable();
        }

        @Override
        public void dispose() {
            // Only the first dispose disposes tasks; later calls do nothing.
            if (!this.disposed) {
                this.disposed = true;
                this.tasks.dispose();
            }

        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        @NonNull
        public Disposable schedule(@NonNull Runnable action, long delayTime, @NonNull TimeUnit unit) {
            if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            } else {
                Runnable decoratedRun = RxPlugins.onSchedule(action);
                // The task is registered in tasks before submission, so disposing the worker while
                // this call runs still reaches it.
                WorkerScheduledTask task = new WorkerScheduledTask(decoratedRun, this.tasks);
                this.tasks.add(task);

                try {
                    Future f;
                    if (delayTime <= 0L) {
                        f = this.executor.submit((Callable) task);
                    } else {
                        f = this.executor.schedule((Callable) task, delayTime, unit);
                    }

                    task.setFuture(f);
                    return task;
                } catch (RejectedExecutionException ex) {
                    // A rejection disposes the whole worker, so every later schedule call returns
                    // EmptyDisposable.INSTANCE.
                    this.dispose();
                    RxPlugins.onError(ex);
                    return EmptyDisposable.INSTANCE;
                }
            }
        }
    }
}
