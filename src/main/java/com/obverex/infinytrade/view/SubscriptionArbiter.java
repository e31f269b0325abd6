package com.obverex.infinytrade.view;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class SubscriptionArbiter extends AtomicInteger implements Subscription {
    private static final long serialVersionUID = -2189523197179400958L;
    public final boolean cancelOnReplace;
    public long requested;

    public Subscription upstream;
    public volatile boolean cancelled;
    public boolean unbounded;

    public final AtomicReference<Subscription> pendingSubscription;
    public final AtomicLong pendingRequests;
    public final AtomicLong pendingProduced;

    public SubscriptionArbiter(boolean cancelOnReplace)
    {
        this.cancelOnReplace = cancelOnReplace;
        this.pendingSubscription = new AtomicReference<Subscription>();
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
        if (getAndIncrement() != 0) {
            return;
        }
        drainLoop();
    }
    // Applies pending subscription, request and produced changes until no missed work remains
    public final void drainLoop() {
        int missed = 1;

        long requests = 0L;
        Subscription requestTarget = null;

        for (;;) {
            Subscription p = pendingSubscription.get();
            if (p != null) {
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

            Subscription a = upstream;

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
                    ra = RequestMath.addCap(ra, r);

                    if (ra != Long.MAX_VALUE) {
                        ra -= pr;
                        if (ra < 0L) {
                            SubscriptionChecks.reportMoreProduced(ra);
                            ra = 0;
                        }
                    }
                    requested = ra;
                }

                if (p != null) {
                    if (a != null && cancelOnReplace) {
                        a.cancel();
                    }

                    upstream = p;

                    if (ra != 0L) {
                        requests = RequestMath.addCap(requests, ra);
                        requestTarget = p;
                    }
                } else {
                    if (a != null && r != 0L) {
                        requests = RequestMath.addCap(requests, r);
                        requestTarget = a;
                    }
                }
            }

            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }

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
    public final void setSubscription(Subscription s)
    {
        if (cancelled) {
            s.cancel();
            return;
        }

        ObjectChecks.requireNonNull(s, "s is null");

        if (get() == 0 && compareAndSet(0, 1)) {
            Subscription a = upstream;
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

        Subscription a = pendingSubscription.getAndSet(s);
        if (a != null && cancelOnReplace) {
            a.cancel();
        }
        drain();
    }
    @Override
    public final void onTick(long n)
    {
        if (SubscriptionChecks.validate(n)) {
            if (unbounded) {
                return;
            }
            if (get() == 0 && compareAndSet(0, 1)) {
                long r = requested;
                if (r != Long.MAX_VALUE) {
                    r = RequestMath.addCap(r, n);
                    requested = r;
                    if (r == Long.MAX_VALUE) {
                        unbounded = true;
                    }
                }
                Subscription a = upstream;

                if (decrementAndGet() != 0) {
                    drainLoop();
                }

                if (a != null) {
                    a.onTick(n);
                }

                return;
            }

            RequestMath.add(pendingRequests, n);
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
                r -= n;
                if (r < 0L) {
                    SubscriptionChecks.reportMoreProduced(r);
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

        RequestMath.add(pendingProduced, n);
        drain();
    }
}
