/*
 * Subscribes a source and, on its first error, asks a mapper for a fallback and subscribes that
 * fallback with the same observer, so the downstream sees the fallback's outcome in place of the
 * error. One observer serves both phases: it is handed to the downstream before the source is
 * subscribed, holds the current link in its atomic reference, and uses a done flag to tell the
 * source's error from the fallback's.
 */
package com.obverex.infinytrade.view;

import java.util.concurrent.atomic.AtomicReference;

public final class CompletableOnErrorResume extends js {
    public final cu source;
    public final oq0<? super Throwable, ? extends cu> errorMapper;

    public CompletableOnErrorResume(cu source, oq0<? super Throwable, ? extends cu> errorMapper) {
        this.source = source;
        this.errorMapper = errorMapper;
    }

    @Override
    public void K0(final wt downstream) {
        ResumeNextObserver parent = new ResumeNextObserver(downstream, errorMapper);
        // The downstream gets this observer before any source is subscribed, so it can act on it
        // while the source and later the fallback are running.
        downstream.b(parent);
        source.e(parent);
    }

    public static final class ResumeNextObserver extends AtomicReference<z30> implements wt, z30 {

        private static final long serialVersionUID = 5018523762564524046L;
        public final wt downstream;

        public final oq0<? super Throwable, ? extends cu> mapper;

        public boolean done;

        public ResumeNextObserver(wt actual, oq0<? super Throwable, ? extends cu> errorMapper) {
            this.downstream = actual;
            this.mapper = errorMapper;
        }

        @Override
        public void Q() {
            d40.a(this);

        }

        @Override
        public boolean c() {
            return d40.b(get());
        }

        @Override
        public void b(z30 d) {
            d40.d(this, d);
        }

        @Override
        public void a() {
            downstream.a();
        }

        @Override
        public void onError(Throwable e) {
            // Once the fallback is in use, its own error is passed on unchanged rather than mapped
            // again.
            if (done) {
                downstream.onError(e);
                return;
            }
            done = true;

            cu c;

            // If the mapper throws or returns null, the downstream gets an error built from both
            // the original error and the mapper's failure, and no fallback is subscribed.
            try {
                c = kw1.g(mapper.a(e), "The errorMapper returned a null CompletableSource");
            } catch (Throwable ex) {
                qa0.b(ex);
                downstream.onError(new ru(e, ex));
                return;
            }

            // Reusing this observer sends the fallback's completion and errors through the same
            // methods above.
            c.e(this);
        }
    }
}
