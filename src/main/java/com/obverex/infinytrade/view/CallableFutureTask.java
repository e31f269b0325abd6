/*
 * Runs a wrapped Runnable as a Callable that returns null, storing the current thread in an
 * inherited field for the length of the run.
 */
package com.obverex.infinytrade.view;

import java.util.concurrent.Callable;

public final class CallableFutureTask extends w implements Callable<Void> {

    private static final long serialVersionUID = 1811839108042568751L;

    public CallableFutureTask(Runnable runnable) {
        super(runnable);
    }

    @Override
    public Void call() throws Exception {
        b = Thread.currentThread();
        try {
            a.run();
        } finally {
            lazySet(w.c);
            b = null;
        }
        return null;
    }
}
