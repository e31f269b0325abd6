/*
 * Wraps a source so that hooks run at subscription, error, completion, disposal and after
 * termination. subscribeActual subscribes a LifecycleObserver, which forwards signals downstream
 * and calls the hooks in a fixed order. A hook that throws either redirects the event to onError
 * or is reported to RxPlugins, depending on the stage.
 */
package com.obverex.infinytrade.view;

public final class LifecycleObservable extends Observable {
    public final ObservableSource source;
    public final ValueConsumer<? super Disposable> onSubscribeConsumer;
    public final ValueConsumer<? super Throwable> onErrorConsumer;
    public final CompleteAction onCompleteAction;
    public final CompleteAction onAfterCompleteAction;
    public final CompleteAction onFinallyAction;
    public final CompleteAction onDisposeAction;

    /**
     * Parameters map in order to the subscribe hook, error consumer, complete, after-complete,
     * finally and dispose actions.
     */
    public LifecycleObservable(ObservableSource observableSource, ValueConsumer<? super Disposable> valueConsumer, ValueConsumer<? super Throwable> valueConsumer2, CompleteAction completeAction, CompleteAction completeAction2, CompleteAction completeAction3, CompleteAction completeAction4) {
        this.source = observableSource;
        this.onSubscribeConsumer = valueConsumer;
        this.onErrorConsumer = valueConsumer2;
        this.onCompleteAction = completeAction;
        this.onAfterCompleteAction = completeAction2;
        this.onFinallyAction = completeAction3;
        this.onDisposeAction = completeAction4;
    }

    @Override
    public void subscribeActual(SingleObserver2 singleObserver) {
        this.source.subscribe(new LifecycleObserver(singleObserver));
    }

    public final class LifecycleObserver implements SingleObserver2, Disposable {
        public final SingleObserver2 downstream;
        public Disposable upstream;

        public LifecycleObserver(SingleObserver2 singleObserver) {
            this.downstream = singleObserver;
        }

        @Override
        public void dispose() {
            try {
                LifecycleObservable.this.onDisposeAction.run();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                RxPlugins.reportError(th);
            }
            this.upstream.dispose();
        }

        @Override // com.obverex.infinytrade.view.SingleObserver2
        public void onComplete() {
            if (this.upstream == DisposableHelper.DISPOSED) {
                return;
            }
            try {
                LifecycleObservable.this.onCompleteAction.run();
                LifecycleObservable.this.onAfterCompleteAction.run();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                this.downstream.onError(th);
                return;
            }
            this.downstream.onComplete();
            runFinally();
        }

        @Override // com.obverex.infinytrade.view.SingleObserver2
        public void onError(Throwable th) {
            Throwable th2;
            if (this.upstream == DisposableHelper.DISPOSED) {
                RxPlugins.reportError(th);
                return;
            }
            try {
                LifecycleObservable.this.onErrorConsumer.accept(th);
                LifecycleObservable.this.onAfterCompleteAction.run();
                th2 = th;
            } catch (Throwable th3) {
                Exceptions.throwIfFatal(th3);
                th2 = new CompositeException(th, th3);
            }
            this.downstream.onError(th2);
            runFinally();
        }

        @Override // com.obverex.infinytrade.view.SingleObserver2
        public void onSubscribe(Disposable disposable) {
            try {
                LifecycleObservable.this.onSubscribeConsumer.accept(disposable);
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                disposable.dispose();
                this.upstream = DisposableHelper.DISPOSED;
                EmptyDisposable.error(th, this.downstream);
                return;
            }
            // Downstream receives this wrapper rather than the raw disposable, so disposing it
            // runs the dispose hook.
            if (DisposableHelper.setOnce(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        /**
         * Failures here are reported rather than signalled, because downstream has already been
         * terminated.
         */
        public void runFinally() {
            try {
                LifecycleObservable.this.onFinallyAction.run();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                RxPlugins.reportError(th);
            }
        }
    }
}
