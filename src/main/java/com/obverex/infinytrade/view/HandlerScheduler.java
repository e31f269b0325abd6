/*
 * Runs RxJava work on the thread of an Android Handler by turning each task into a Message posted
 * with a delay. Workers from createWorker tag their messages with themselves as the message token,
 * so disposing a worker removes all of its pending messages in one call. scheduleDirect posts
 * untagged messages that only the returned ScheduledRunnable can cancel. Every task is wrapped in
 * a ScheduledRunnable that routes thrown errors to RxJavaPlugins.onError.
 */
package com.obverex.infinytrade.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;


public final class HandlerScheduler extends Scheduler {

    public final Handler handler;
    /**
     * When true, every posted message is marked asynchronous, so a synchronization barrier on the
     * looper does not hold it back.
     */
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Each worker is new, so disposing one leaves tasks of other workers and of scheduleDirect
        // pending.
        return new HandlerWorker(handler, async);
    }

    public static final class HandlerWorker extends Scheduler.Worker {

        public final Handler handler;
        public final boolean async;
        /**
         * Volatile because dispose may run on another thread than schedule, which reads it both
         * before and after posting.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Removes every message whose obj token is this worker, which covers each message
            // schedule posted.
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }

            if (disposed) {
                return Disposables.disposed();
            }

            // Lets a hook registered with RxJavaPlugins wrap or replace the task before it is
            // queued.
            run = RxJavaPlugins.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            // Tag the message with this worker so dispose() can remove all of its messages.
            message.obj = this;

            if (async) {
                message.setAsynchronous(true);
            }

            // toMillis truncates, so a delay of 500 microseconds is posted with 0 ms and runs at
            // the next dispatch.
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // The worker may have been disposed while the message was being posted.
            if (disposed) {
                // Removes this message in case dispose's bulk removal ran before it was queued.
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }

            return scheduled;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        run = RxJavaPlugins.onSchedule(run);

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }

        // The message carries no token, so disposing a worker does not remove it.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable delegate;
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void dispose() {
            // Removing the pending message cancels the task only if it has not started; run does
            // not read the flag.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            // Throwables from the task go to RxJavaPlugins.onError and do not escape into the
            // Handler's dispatch.
            try {
                delegate.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }
}
