/*
 * Maps each upstream item to a MaybeSource and passes on only the success value of the MaybeSource
 * subscribed most recently. A new item disposes the inner source that is still running. The
 * current reference holds the one live InnerObserver. Its callbacks and the upstream callbacks all
 * feed drain, which runs on one thread at a time, gated by the AtomicInteger counter the observer
 * extends. Upstream completion ends the stream only when no inner is held. Errors are collected in
 * errors: they end the stream at once, or, when delayErrors is set, only at the end.
 */
package com.obverex.infinytrade.view;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapMaybe<T, R> extends Observable<R> {

    public final Observable<T> source;

    public final Function<? super T, ? extends MaybeSource<? extends R>> mapper;

    public final boolean delayErrors;

    public FlatMapMaybe(Observable<T> source, Function<? super T, ? extends MaybeSource<? extends R>> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Observer<? super R> observer) {
        // Only when the helper returns false is the source subscribed with a new
        // FlatMapMaybeObserver; on true this method subscribes nothing further.
        if (!ScalarXMapZHelper.tryAsMaybe(source, mapper, observer)) {
            source.subscribe(new FlatMapMaybeObserver<T, R>(observer, mapper, delayErrors));
        }
    }

    /**
     * The inherited int is the drain work counter: zero when idle, otherwise the number of drain
     * requests not yet handled.
     */
    public static final class FlatMapMaybeObserver<T, R>
            extends AtomicInteger
            implements Observer<T>, Disposable {

        private static final long serialVersionUID = -5402190102429853762L;

        public final Observer<? super R> downstream;

        public final Function<? super T, ? extends MaybeSource<? extends R>> mapper;

        public final boolean delayErrors;

        public final AtomicThrowable errors;

        /**
         * Holds null when no inner is running, the running inner, or DISPOSED_INNER once inner
         * handling is shut down; compare-and-set on it decides which inner may still report.
         */
        public final AtomicReference<InnerObserver<R>> current;

        public Disposable upstream;

        public volatile boolean cancelled;

        public volatile boolean done;

        /**
         * Shared sentinel with a null parent; once current holds it, onNext stops subscribing new
         * inners.
         */
        public static final InnerObserver<Object> DISPOSED_INNER = new InnerObserver<Object>(null);

        public FlatMapMaybeObserver(Observer<? super R> observer,
                                    Function<? super T, ? extends MaybeSource<? extends R>> mapper,
                                    boolean delayErrors) {
            this.downstream = observer;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new AtomicThrowable();
            this.current = new AtomicReference<InnerObserver<R>>();
        }

        @Override
        public void dispose() {
            // cancelled is set before disposing, so a drain already in its loop returns at its
            // next check instead of emitting.
            cancelled = true;
            upstream.dispose();
            disposeInner();
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onNext(T value) {
            // a new item replaces the inner source that is still running
            InnerObserver<R> inner = current.get();
            if (inner != null) {
                inner.dispose();
            }
            MaybeSource<? extends R> source;

            try {
                source = ObjectHelper.requireNonNull(mapper.apply(value), "The mapper returned a null MaybeSource");
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                upstream.dispose();
                // Putting the sentinel in current stops any later onNext from starting an inner
                // after the mapper failed.
                current.getAndSet((InnerObserver) DISPOSED_INNER);
                onError(t);
                return;
            }

            InnerObserver<R> nextInner = new InnerObserver<R>(this);
            // Retries when current changed between get and compareAndSet, for example when
            // innerComplete cleared it to null; it breaks without subscribing if the sentinel
            // appeared meanwhile.
            for (; ; ) {
                inner = current.get();
                if (inner == DISPOSED_INNER) {
                    break;
                }
                if (current.compareAndSet(inner, nextInner)) {
                    // Subscribing only after the swap means nextInner is already current when its
                    // first callback arrives, so innerError and innerComplete accept it.
                    source.subscribe(nextInner);
                    break;
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // Without delayErrors the running inner is dropped at once, so it can no longer emit
            // after the error.
            if (errors.addThrowable(t)) {
                if (!delayErrors) {
                    disposeInner();
                }
                done = true;
                drain();
            } else {
                RxPlugins.onError(t);
            }
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @SuppressWarnings("unchecked")
        public void disposeInner() {
            InnerObserver<R> inner = current.getAndSet((InnerObserver) DISPOSED_INNER);
            if (inner != null && inner != DISPOSED_INNER) {
                inner.dispose();
            }
        }

        public void drain() {
            // Only the caller that raises the counter from 0 runs the loop; any other caller just
            // leaves a count behind for it.
            if (getAndIncrement() != 0) {
                return;
            }

            final Observer<? super R> downstream = this.downstream;
            final boolean delayErrors = this.delayErrors;
            final AtomicReference<InnerObserver<R>> current = this.current;
            int missed = 1;

            for (; ; ) {

                if (cancelled) {
                    return;
                }

                if (!delayErrors) {
                    Throwable ex = errors.get();
                    if (ex != null) {
                        downstream.onError(errors.terminate());
                        return;
                    }
                }

                boolean d = done;
                InnerObserver<R> inner = current.get();
                R item = null;
                boolean empty = inner == null;

                // With the upstream done and no inner held, the collected error, if any, or else
                // completion goes downstream, and the loop returns.
                if (d && empty) {
                    Throwable ex = errors.terminate();
                    if (ex != null) {
                        downstream.onError(ex);
                    } else {
                        downstream.onComplete();
                    }
                    return;
                }

                if (!empty) {
                    item = inner.item;
                }

                if (item != null) {
                    // The slot is cleared before emitting, so the next pass sees no inner and the
                    // same item is not emitted twice; the compare fails and leaves current as it
                    // is if a newer inner has already replaced this one.
                    current.compareAndSet(inner, null);

                    downstream.onNext(item);
                    continue;
                }

                // Two callers racing: the first takes the counter from 0 to 1, and the second
                // raises it to 2 and returns; here 2 - 1 leaves 1, so the loop runs again, then 1
                // - 1 gives 0 and it exits.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        public void innerError(InnerObserver<R> inner, Throwable ex) {
            // An inner that is no longer current, or an error that cannot be added, goes to
            // RxPlugins.onError instead of downstream.
            if (current.compareAndSet(inner, null) && errors.addThrowable(ex)) {
                if (!delayErrors) {
                    upstream.dispose();
                    disposeInner();
                }
                drain();
            } else {
                RxPlugins.onError(ex);
            }
        }

        public void innerComplete(InnerObserver<R> inner) {
            // A MaybeSource that completes empty only clears its slot; drain then checks for
            // termination.
            if (current.compareAndSet(inner, null)) {
                drain();
            }
        }

        /**
         * The inherited reference holds this inner's own Disposable, set once in onSubscribe and
         * disposed when a newer item or a shutdown replaces it.
         */
        public static final class InnerObserver<R> extends AtomicReference<Disposable> implements MaybeObserver<R> {
            private static final long serialVersionUID = 8042919737683345351L;

            public final FlatMapMaybeObserver<?, R> parent;

            public volatile R item;

            public InnerObserver(FlatMapMaybeObserver<?, R> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess(R value) {
                // The value is stored before drain runs, so the drain loop reads it from item.
                this.item = value;

                parent.drain();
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
