/*
 * Serializes onNext with terminal signals for a single observer, using a shared AtomicInteger as a
 * work counter and an AtomicThrowable to hold the error. Each operation comes in matching forms
 * for Observer2 and Observer. A value is emitted only while the counter is 0; a terminal call
 * arriving during an emission bumps the counter and leaves delivery to the emitting thread.
 */
package com.obverex.infinytrade.view;

import java.util.concurrent.atomic.AtomicInteger;

public final class EmissionHelper {

    /**
     * If another emission or a terminal signal already holds the counter, the value is dropped.
     * Example: the emitter moves 0 to 1 and calls onNext, a concurrent drainTerminal sees 1 and
     * makes it 2, and the decrement then yields 1, so this thread delivers the terminal event.
     */
    public static <T> void emitValueEmitter(Observer2<? super T> observer, T t, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicInteger.get() == 0 && atomicInteger.compareAndSet(0, 1)) {
            observer.onNext(t);
            if (atomicInteger.decrementAndGet() != 0) {
                Throwable terminate = atomicThrowable.terminate();
                if (terminate != null) {
                    observer.onError(terminate);
                } else {
                    observer.onComplete();
                }
            }
        }
    }

    public static <T> void emitValueObserver(Observer<? super T> observer, T t, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicInteger.get() == 0 && atomicInteger.compareAndSet(0, 1)) {
            observer.onNext(t);
            if (atomicInteger.decrementAndGet() != 0) {
                Throwable terminate = atomicThrowable.terminate();
                if (terminate != null) {
                    observer.onError(terminate);
                } else {
                    observer.onComplete();
                }
            }
        }
    }

    /**
     * Only the caller that finds the counter at 0 delivers the terminal signal: the stored error
     * if there is one, otherwise onComplete.
     */
    public static void drainTerminalEmitter(Observer2<?> observer2, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicInteger.getAndIncrement() == 0) {
            Throwable terminate = atomicThrowable.terminate();
            if (terminate != null) {
                observer2.onError(terminate);
            } else {
                observer2.onComplete();
            }
        }
    }

    public static void drainTerminalObserver(Observer<?> observer, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicInteger.getAndIncrement() == 0) {
            Throwable terminate = atomicThrowable.terminate();
            if (terminate != null) {
                observer.onError(terminate);
            } else {
                observer.onComplete();
            }
        }
    }

    /**
     * The error is stored first so an emitter in progress finds it; if the AtomicThrowable refuses
     * it, the throwable goes to RxPlugins.reportError instead.
     */
    public static void emitErrorEmitter(Observer2<?> observer2, Throwable th, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicThrowable.addThrowable(th)) {
            if (atomicInteger.getAndIncrement() == 0) {
                observer2.onError(atomicThrowable.terminate());
            }
        } else {
            RxPlugins.reportError(th);
        }
    }

    public static void emitErrorObserver(Observer<?> observer, Throwable th, AtomicInteger atomicInteger, AtomicThrowable atomicThrowable) {
        if (atomicThrowable.addThrowable(th)) {
            if (atomicInteger.getAndIncrement() == 0) {
                observer.onError(atomicThrowable.terminate());
            }
        } else {
            RxPlugins.reportError(th);
        }
    }

    public EmissionHelper() {
        throw new IllegalStateException("No instances!");
    }
}
