/*
 * subscribeActual first lets ScalarHelper.tryScalarMap handle the source, and otherwise subscribes
 * a SwitchMapCompletableObserver to it. That observer keeps at most one running
 * SwitchInnerObserver in an atomic reference, disposing the previous one whenever a new value
 * arrives, and collects errors in an ErrorCollector. The downstream completes only when the main
 * source is done and no inner is running. Inner observers report through innerError and
 * innerComplete, which act only if the sender is still the current inner.
 */
package com.obverex.infinytrade.view;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Maps the upstream values into CompletableSources and subscribes to the newest one only,
 * optionally delaying errors from the main source and the inner sources.
 *
 * @param <T> the input value type
 */
public final class SwitchMapCompletable<T> extends Completable {

    public final Observable2<T> source;

    public final Function<? super T, ? extends CompletableSource> mapper;

    public final boolean delayErrors;

    public SwitchMapCompletable(Observable2<T> source, Function<? super T, ? extends CompletableSource> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(SingleObserver2 t) {
        if (!ScalarHelper.tryScalarMap(source, mapper, t)) {
            source.subscribe(new SwitchMapCompletableObserver<T>(t, mapper, delayErrors));
        }
    }

    public static final class SwitchMapCompletableObserver<T> implements Observer2<T>, Disposable {

        public final SingleObserver2 downstream;

        public final Function<? super T, ? extends CompletableSource> mapper;

        public final boolean delayErrors;

        public final ErrorCollector errors;

        /**
         * Null when no inner source is running, the current SwitchInnerObserver while one is, and
         * SENTINEL once disposed; SENTINEL is never swapped out again.
         */
        public final AtomicReference<SwitchInnerObserver> inner;

        /**
         * Its parent is null and it is never subscribed; it serves only as the disposed marker.
         */
        public static final SwitchInnerObserver SENTINEL = new SwitchInnerObserver(null);

        public Disposable upstream;

        /**
         * Set by onComplete and read by inner callbacks, which may run on other threads, to decide
         * whether to end the downstream.
         */
        public volatile boolean done;

        public SwitchMapCompletableObserver(SingleObserver2 downstream,
                                            Function<? super T, ? extends CompletableSource> mapper,
                                            boolean delayErrors) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new ErrorCollector();
            this.inner = new AtomicReference<SwitchInnerObserver>();
        }

        @Override
        public void dispose() {
            upstream.dispose();
            disposeInner();
        }

        @Override
        public boolean isDisposed() {
            return inner.get() == SENTINEL;
        }

        public void disposeInner() {
            // getAndSet makes disposal one-shot: only the caller that swaps out a live inner
            // disposes it.
            SwitchInnerObserver o = inner.getAndSet(SENTINEL);
            if (o != null && o != SENTINEL) {
                o.dispose();
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            CompletableSource cs;

            try {
                // A mapper failure disposes the upstream and ends through onError, like a
                // main-source error.
                cs = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null CompletableSource");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }
            SwitchInnerObserver o = new SwitchInnerObserver(this);

            // Example: value a installs inner A; value b swaps A for B by compare-and-set,
            // disposes A and subscribes B. A later signal from A then fails its compare-and-set in
            // innerComplete or innerError.
            for (; ; ) {
                SwitchInnerObserver o2 = inner.get();
                // After disposal, new values are dropped without their sources being subscribed.
                if (o2 == SENTINEL) {
                    break;
                }
                if (inner.compareAndSet(o2, o)) {
                    if (o2 != null) {
                        o2.dispose();
                    }
                    cs.subscribe(o);
                    break;
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (errors.addThrowable(e)) {
                // With delayErrors the error is stored and the main source is treated as complete,
                // so the downstream hears it after the running inner finishes.
                if (delayErrors) {
                    onComplete();
                } else {
                    disposeInner();

                    Throwable ex = errors.terminate();
                    if (ex != ExceptionHelper.TERMINATED) {
                        downstream.onError(ex);
                    }
                }
            } else {
                RxPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            done = true;
            // Completion waits while an inner is running, or after disposal; innerComplete ends
            // the downstream when the current inner finishes.
            if (inner.get() == null) {
                Throwable ex = errors.terminate();
                if (ex == null) {
                    downstream.onComplete();
                } else {
                    downstream.onError(ex);
                }
            }
        }

        public void innerError(SwitchInnerObserver sender, Throwable e) {
            // A stale sender, or an error the collector no longer accepts, goes to
            // RxPlugins.onError instead.
            if (inner.compareAndSet(sender, null) && errors.addThrowable(e)) {
                if (delayErrors) {
                    // While the main source is still running, the error waits in the collector
                    // until onComplete terminates it.
                    if (done) {
                        Throwable ex = errors.terminate();
                        downstream.onError(ex);
                    }
                } else {
                    dispose();

                    Throwable ex = errors.terminate();
                    if (ex != ExceptionHelper.TERMINATED) {
                        downstream.onError(ex);
                    }
                }
            } else {
                RxPlugins.onError(e);
            }
        }

        public void innerComplete(SwitchInnerObserver sender) {
            // Only the current inner can clear the reference, and its completion ends the
            // downstream, with any delayed error, only after the main source is done.
            if (inner.compareAndSet(sender, null) && done) {
                Throwable ex = errors.terminate();
                if (ex == null) {
                    downstream.onComplete();
                } else {
                    downstream.onError(ex);
                }
            }
        }

        public static final class SwitchInnerObserver extends AtomicReference<Disposable> implements SingleObserver2 {

            private static final long serialVersionUID = -8003404460084760287L;

            public final SwitchMapCompletableObserver<?> parent;

            public SwitchInnerObserver(SwitchMapCompletableObserver<?> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the inner subscription in this AtomicReference so dispose() can cancel it.
                DisposableHelper.set(this, d);
            }

            @Override
            public void onError(Throwable e) {
                parent.innerError(this, e);
            }

            @Override
            public void onComplete() {
                parent.innerComplete(this);
            }

            public void dispose() {
                DisposableHelper.dispose(this);
            }

        }
    }
}
