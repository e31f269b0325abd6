/*
 * Subscriber that hands upstream events to four caller-supplied callbacks and keeps the current
 * CancellableTicker in its own atomic reference slot. When that slot holds
 * SubscriptionHelper.CANCELLED, the observer is finished: isDisposed reports it, onNext drops
 * items, and onComplete and onError store it before running their callback. Failures thrown by the
 * onNext or onSubscribe callbacks cancel upstream and are rerouted through onError.
 */
package com.obverex.infinytrade.view;

import java.util.concurrent.atomic.AtomicReference;

public final class ActionObserver<T> extends AtomicReference<CancellableTicker>
        implements Subscriber<T>, CancellableTicker, Disposable, Cancellable {

    private static final long serialVersionUID = -7251123623727029452L;

    /**
     * Callbacks fixed at construction and invoked from the matching Subscriber methods below.
     */
    public final ValueConsumer<? super T>             onNext;
    public final ValueConsumer<? super Throwable>     onError;
    public final CompleteAction                       onComplete;
    public final ValueConsumer<? super CancellableTicker> onSubscribe;

    public ActionObserver(ValueConsumer<? super T> onNext,
                          ValueConsumer<? super Throwable> onError,
                          CompleteAction onComplete,
                          ValueConsumer<? super CancellableTicker> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void dispose() {
        // dispose and cancel share one path through SubscriptionHelper.a.
        this.cancel();
    }

    @Override
    public void onComplete() {
        // CANCELLED is stored before the callback runs, so isDisposed is already true inside it
        // and a later onError goes to RxPlugins.Y.
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onComplete.run();
            } catch (Throwable e) {
                Exceptions.b(e);
                RxPlugins.Y(e);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void cancel() {
        SubscriptionHelper.a(this);
    }

    @Override
    public boolean hasCustomOnError() {
        // True whenever the error callback is anything other than Functions.f.
        return onError != Functions.f;
    }

    @Override
    public void onNext(T t) {
        // Items that arrive after cancellation or a terminal signal are ignored.
        if (!isDisposed()) {
            try {
                onNext.d(t);
            } catch (Throwable e) {
                Exceptions.b(e);
                ((CancellableTicker)get()).cancel();
                // Upstream has just been cancelled, and onError now marks this observer CANCELLED
                // and runs the error callback with e.
                onError(e);
            }
        }
    }

    @Override
    public void onSubscribe(CancellableTicker s) {
        // The onSubscribe callback runs only when SubscriptionHelper.j returns true for s; if the
        // callback throws, s is cancelled and the failure is sent to onError.
        if (SubscriptionHelper.j(this, s)) {
            try {
                onSubscribe.d(this);
            } catch (Throwable e) {
                Exceptions.b(e);
                s.cancel();
                onError(e);
            }
        }
    }

    /**
     * Forwards n to the CancellableTicker currently held in the reference.
     */
    @Override
    public void onTick(long n) {
        get().onTick(n);
    }

    @Override
    public void onError(Throwable throwable) {
        if (get() != SubscriptionHelper.CANCELLED) {
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                onError.d(throwable);
            } catch (Throwable e) {
                Exceptions.b(e);
                // If the error callback itself throws, both the original error and the new one are
                // combined in one CompositeException.
                RxPlugins.Y((new CompositeException(throwable, e)));
            }
        } else {
            // An error that arrives after completion or after an earlier error is passed to
            // RxPlugins.Y rather than dropped.
            RxPlugins.Y(throwable);
        }
    }
}
