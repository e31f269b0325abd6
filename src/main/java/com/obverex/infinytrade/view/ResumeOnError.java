/*
 * Passes values from a source to a downstream. On the first error it asks resumeFunction for a
 * fallback j12 and passes this same ResumeSubscriber to that fallback's f, so later values keep
 * flowing to the same downstream. K5 hands the subscriber's rv2 set to the downstream before
 * anything is sent. The completed and errored flags govern later signals: after completion, values
 * are dropped. Any error after the first goes straight downstream, or to gt2.Y once completed.
 */
package com.obverex.infinytrade.view;

/**
 * 出错时改为订阅由 resumeFunction 返回的备用 source
 */
public final class ResumeOnError<T> extends j0<T, T> {
    public final oq0<? super Throwable, ? extends j12<? extends T>> resumeFunction;
    public final boolean delayError;

    public ResumeOnError(j12<T> source, oq0<? super Throwable, ? extends j12<? extends T>> resumeFunction, boolean delayError) {
        super(source);
        this.resumeFunction = resumeFunction;
        this.delayError = delayError;
    }

    @Override
    public void K5(r22<? super T> t) {
        ResumeSubscriber<T> parent = new ResumeSubscriber<>(t, resumeFunction, delayError);
        t.b(parent.disposables);
        a_3.f(parent);
    }

    public static final class ResumeSubscriber<T> implements r22<T> {

        public final r22<? super T> downstream;

        public final rv2 disposables;

        public final oq0<? super Throwable, ? extends j12<? extends T>> resumeFunction;

        public final boolean delayError;

        /**
         * Set only by a(); once true, g drops values and later calls to a are ignored.
         */
        public boolean completed;

        /**
         * True after the first error or after completion; any error after that bypasses
         * resumeFunction.
         */
        public boolean errored;

        public ResumeSubscriber(r22<? super T> actual, oq0<? super Throwable, ? extends j12<? extends T>> resumeFunction, boolean delayError) {
            this.downstream = actual;
            this.resumeFunction = resumeFunction;
            this.delayError = delayError;
            this.disposables = new rv2();
        }

        @Override
        public void b(z30 disposable) {
            disposables.a(disposable);
        }

        @Override
        public void g(T t) {
            if (completed) {
                return;
            }
            downstream.g(t);
        }

        @Override
        public void onError(Throwable throwable) {
            if (errored) {
                if (completed) {
                    gt2.Y(throwable);
                    return;
                }
                downstream.onError(throwable);
                return;
            }
            errored = true;

            // With delayError, a Throwable that is not an Exception, such as an Error, goes
            // downstream without trying a fallback.
            if (delayError && !(throwable instanceof Exception)) {
                downstream.onError(throwable);
                return;
            }

            j12<? extends T> next;

            try {
                next = resumeFunction.a(throwable);
            } catch (Throwable e) {
                qa0.b(e);
                // Both the original error and the one thrown by resumeFunction are passed to ru.
                downstream.onError(new ru(throwable, e));
                return;
            }

            if (next == null) {
                NullPointerException npe = new NullPointerException("Observable is null");
                npe.initCause(throwable);
                downstream.onError(npe);
                return;
            }

            next.f(this);
        }

        @Override
        public void a() {
            if (completed) {
                return;
            }
            completed = true;
            errored = true;
            downstream.a();
        }

    }

}
