/*
 * Turns a push-style source into a blocking Future that yields exactly one element. The latch
 * starts at one and is counted down once, by whichever of onError, onComplete or cancel wins the
 * compare-and-set on upstream. The winner leaves either this object (finished) or
 * SubscriptionHelper.CANCELLED there, so later signals see a final state and stop. onNext only
 * stores the element, and a second element cancels upstream and becomes an error. The get methods
 * wait for the latch, then report cancellation, then the error, then the value, in that order.
 */
package com.obverex.infinytrade.view;

import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A Subscriber and Future that expects exactly one element and hands it out
 * through the blocking get methods.
 *
 * @param <T> the received element type
 */
public final class BlockingSingleSubscriber<T> extends CountDownLatch implements Subscriber<T>, Future<T>,
        CancellableTicker {
    /**
     * Written by onNext before the terminal countDown, and read by get only after the latch opens,
     * which makes the write visible to the waiting thread.
     */
    public T value;
    public Throwable error;

    /**
     * Holds null before onSubscribe, then the upstream ticker, then either this (completed or
     * failed) or SubscriptionHelper.CANCELLED; the last two are final and every CAS loop stops on
     * them.
     */
    public final AtomicReference<CancellableTicker> upstream;

    public BlockingSingleSubscriber() {
        super(1);
        this.upstream = new AtomicReference<>();
    }

    @Override
    public void onSubscribe(CancellableTicker s) {
        SubscriptionHelper.setOnce(this.upstream, s, Long.MAX_VALUE);
    }

    @Override
    public void onTick(long minus) {

    }

    @Override
    public void onNext(T t) {
        // A stored value means this is a second element. A null element leaves value null, so a
        // later element is accepted and onComplete treats the source as empty.
        if (value != null) {
            upstream.get().cancel();
            onError(new IndexOutOfBoundsException("More than one element received"));
            return;
        }

        value = t;
    }

    @Override
    public void onError(Throwable t) {
        // Retries until it sees a final state or installs this as the marker. An error that
        // arrives after termination or cancellation goes to RxPlugins.onError rather than being
        // lost; error is written before the CAS so get sees it once released.
        for (; ;) {
            CancellableTicker current = upstream.get();
            if (current == this || current == SubscriptionHelper.CANCELLED) {
                RxPlugins.onError(t);
                return;
            }

            error = t;
            if (upstream.compareAndSet(current, this)) {
                countDown();
                return;
            }
        }
    }

    @Override
    public void onComplete() {
        // Completing without a value goes through onError, so get throws an ExecutionException
        // wrapping NoSuchElementException.
        if (value == null) {
            onError(new NoSuchElementException("The source is empty"));
            return;
        }

        // Same CAS as onError, but a completion after termination or cancellation is dropped
        // silently.
        for (; ;) {
            CancellableTicker current = upstream.get();
            if (current == this || current == SubscriptionHelper.CANCELLED) {
                return;
            }
            if (upstream.compareAndSet(current, this)) {
                countDown();
                return;
            }
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Only the first switch to CANCELLED returns true. Upstream is cancelled only if
        // onSubscribe already stored it, and countDown wakes any waiting get, which then throws
        // CancellationException.
        for (; ;) {
            CancellableTicker current = upstream.get();
            if (current == this || current == SubscriptionHelper.CANCELLED) {
                return false;
            }
            if (upstream.compareAndSet(current, SubscriptionHelper.CANCELLED)) {
                if (current != null) {
                    current.cancel();
                }

                countDown();
                return true;
            }
        }
    }

    @Override
    public boolean isCancelled() {
        CancellableTicker current = upstream.get();
        return current == SubscriptionHelper.CANCELLED;
    }

    @Override
    public boolean isDone() {
        // True after completion, error or cancellation alike, since each one counts the latch down
        // once.
        return getCount() == 0;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        // Already terminated, so neither the blocking check nor the wait runs.
        if (getCount() != 0) {
            BlockingHelper.verifyNonBlocking();
            await();
        }

        if (isCancelled()) {
            throw new CancellationException();
        }
        Throwable ex = error;
        if (ex != null) {
            throw new ExecutionException(ex);
        }
        return value;
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (getCount() != 0) {
            BlockingHelper.verifyNonBlocking();
            // A timeout throws without cancelling, so the subscription stays live and a later get
            // can still succeed.
            if (!await(timeout, unit)) {
                throw new TimeoutException(ExceptionHelper.timeoutMessage(timeout, unit));
            }
        }

        if (isCancelled()) {
            throw new CancellationException();
        }
        Throwable ex = error;
        if (ex != null) {
            throw new ExecutionException(ex);
        }
        return value;
    }

    @Override
    public void cancel() {
        // Ignored. Handled via the Future interface.
    }
}
