/*
 * Lets one downstream switch between successive upstream CancellableTickers while carrying over
 * its outstanding demand. The inherited AtomicInteger is a work counter: the thread that moves it
 * from 0 alone touches requested and upstream. Other threads park changes in the three pending
 * atomics and bump the counter, and the owner replays them in drainLoop. Cancellation, new
 * upstreams, requests and produced counts all pass through this serialization.
 */
package com.obverex.infinytrade.view;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;

public class SubscriptionArbiter extends AtomicInteger implements CancellableTicker {
    private static final long serialVersionUID = -2189523197179400958L;
    public final boolean cancelOnReplace;
    /**
     * Outstanding demand, owned by whoever holds the counter; Long.MAX_VALUE means unbounded and
     * is never decremented.
     */
    public long requested;

    public CancellableTicker upstream;
    public volatile boolean cancelled;
    public boolean unbounded;

    public final AtomicReference<CancellableTicker> pendingSubscription;
    public final AtomicLong pendingRequests;
    public final AtomicLong pendingProduced;

    public SubscriptionArbiter(boolean cancelOnReplace)
    {
        this.cancelOnReplace = cancelOnReplace;
        this.pendingSubscription = new AtomicReference<CancellableTicker>();
        this.pendingRequests = new AtomicLong();
        this.pendingProduced = new AtomicLong();
    }
    public final boolean isCancelled() {
        return cancelled;
    }
    public final boolean isUnbounded() {
        return unbounded;
    }
    public final void drain() {
        // A non-zero value means another thread is draining; the increment tells it to loop once
        // more.
        if (getAndIncrement() != 0) {
            return;
        }
        drainLoop();
    }
    // Applies pending subscription, request and produced changes until no missed work remains
    public final void drainLoop() {
        // Starts at 1 to account for this thread's own increment.
        int missed = 1;

        long requests = 0L;
        CancellableTicker requestTarget = null;

        for (;;) {
            CancellableTicker p = pendingSubscription.get();
            if (p != null) {
                // Reading first skips the atomic swap when nothing is pending.
                p = pendingSubscription.getAndSet(null);
            }

            long r = pendingRequests.get();
            if (r != 0L) {
                r = pendingRequests.getAndSet(0L);
            }

            long pr = pendingProduced.get();
            if (pr != 0L) {
                pr = pendingProduced.getAndSet(0L);
            }

            CancellableTicker a = upstream;

            // Once cancelled, both the current and any pending upstream are cancelled, and pending
            // requests are dropped.
            if (cancelled) {
                if (a != null) {
                    a.cancel();
                    upstream = null;
                }
                if (p != null) {
                    p.cancel();
                }
            } else {

                long ra = requested;
                if (ra != Long.MAX_VALUE) {
                    // Example: requested 5, new requests 3, produced 6 gives 2. With produced 9 it
                    // would be -1, which is reported and clamped to 0.
                    ra = BackpressureHelper.addCap(ra, r);

                    if (ra != Long.MAX_VALUE) {
                        ra -= pr;
                        if (ra < 0L) {
                            SubscriptionHelper.reportMoreProduced(ra);
                            ra = 0;
                        }
                    }
                    requested = ra;
                }

                if (p != null) {
                    if (a != null && cancelOnReplace) {
                        a.cancel();
                    }

                    // A new upstream has seen no earlier requests, so it receives the whole
                    // accumulated demand ra; an unchanged upstream receives only the new delta r.
                    upstream = p;

                    if (ra != 0L) {
                        requests = BackpressureHelper.addCap(requests, ra);
                        requestTarget = p;
                    }
                } else {
                    if (a != null && r != 0L) {
                        requests = BackpressureHelper.addCap(requests, r);
                        requestTarget = a;
                    }
                }
            }

            // Subtracts the work handled; if other threads incremented meanwhile, the loop runs
            // again.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }

        // The upstream is called only after the counter is released, so its re-entrant calls can
        // take the fast path.
        if (requests != 0L) {
            requestTarget.onTick(requests);
        }
    }
    @Override
    public void cancel()
    {
        if (!cancelled) {
            cancelled = true;
            drain();
        }
    }
    public final void setSubscription(CancellableTicker s)
    {
        // A subscription arriving after cancel is cancelled at once and never stored.
        if (cancelled) {
            s.cancel();
            return;
        }

        ObjectHelper.requireNonNull(s, "s is null");

        // Fast path: the counter was 0, so this thread may swap upstream directly. The new
        // upstream gets the current demand only after queued work is drained.
        if (get() == 0 && compareAndSet(0, 1)) {
            CancellableTicker a = upstream;
            if (a != null && cancelOnReplace) {
                a.cancel();
            }
            upstream = s;

            long r = requested;

            if (decrementAndGet() != 0) {
                drainLoop();
            }

            if (r != 0L) {
                s.onTick(r);
            }

            return;
        }

        // Slow path: a displaced pending subscription never became upstream; it is cancelled when
        // cancelOnReplace is set.
        CancellableTicker a = pendingSubscription.getAndSet(s);
        if (a != null && cancelOnReplace) {
            a.cancel();
        }
        drain();
    }
    @Override
    public final void onTick(long n)
    {
        if (SubscriptionHelper.validate(n)) {
            // In unbounded mode every request is ignored, because demand can no longer grow.
            if (unbounded) {
                return;
            }
            if (get() == 0 && compareAndSet(0, 1)) {
                long r = requested;
                if (r != Long.MAX_VALUE) {
                    r = BackpressureHelper.addCap(r, n);
                    requested = r;
                    if (r == Long.MAX_VALUE) {
                        // Once demand saturates, this flag makes later onTick and produced calls
                        // return immediately.
                        unbounded = true;
                    }
                }
                CancellableTicker a = upstream;

                if (decrementAndGet() != 0) {
                    drainLoop();
                }

                if (a != null) {
                    // Only the increment n is forwarded, because the current upstream already
                    // received earlier demand.
                    a.onTick(n);
                }

                return;
            }

            // Adds with a cap at Long.MAX_VALUE, so concurrent requests are accumulated rather
            // than lost.
            BackpressureHelper.add(pendingRequests, n);
            drain();
        }
    }
    public final void produced(long n)
    {
        if (unbounded) {
            return;
        }
        if (get() == 0 && compareAndSet(0, 1)) {
            long r = requested;

            if (r != Long.MAX_VALUE) {
                // Example: requested 10, produced 4 leaves 6 outstanding.
                r -= n;
                if (r < 0L) {
                    SubscriptionHelper.reportMoreProduced(r);
                    r = 0;
                }
                requested = r;
            }

            if (decrementAndGet() == 0) {
                return;
            }

            drainLoop();

            return;
        }

        BackpressureHelper.add(pendingProduced, n);
        drain();
    }
}
