/*
 * Wraps a Completable source so that its observer gets at most one terminal signal and is released
 * afterwards. Each subscription puts a SafeObserver between the source and the caller. The
 * SafeObserver forwards itself as the Disposable and, on onComplete or onError, sets upstream to
 * DISPOSED. It also clears downstream before calling it, so a second terminal signal finds no
 * downstream and is dropped.
 */
package com.obverex.infinytrade.view;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SubscribeWrapper extends Completable {
    /**
     * 源.
     */
    public final CompletableSource source;

    public SubscribeWrapper(CompletableSource source) {
        this.source = source;
    }

    /**
     * 监听
     */
    @Override
    public void subscribeActual(CompletableObserver observer) {
        source.subscribe(new SafeObserver(observer));
    }

    public static final class SafeObserver implements CompletableObserver, Disposable {
        /**
         * 目标.
         */
        public CompletableObserver downstream;

        /**
         * 源.
         */
        public Disposable upstream;

        public SafeObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // downstream is cleared first, so signals after disposal are not delivered. upstream
            // starts null, so dispose and isDisposed need onSubscribe to have run.
            downstream = null;
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            CompletableObserver current = downstream;
            if (current != null) {
                downstream = null;
                current.onComplete();
            }
        }

        @Override public void onSubscribe(Disposable d) {
            // A second onSubscribe fails DisposableHelper.validate and is not passed downstream.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public boolean isDisposed() {
            // After a terminal signal this reports true, through the DISPOSED marker.
            return upstream.isDisposed();
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            CompletableObserver current = downstream;
            if (current != null) {
                downstream = null;
                current.onError(e);
            }
        }
    }
}
