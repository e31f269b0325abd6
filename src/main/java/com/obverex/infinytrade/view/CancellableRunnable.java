/*
 * Runs a wrapped Runnable while recording the executing thread in runner and clearing it when the
 * task ends; a throwable is not rethrown but sets CANCELLED and goes to RxPlugins.reportError.
 */
package com.obverex.infinytrade.view;

public final class CancellableRunnable extends AbstractTask implements Runnable {
    private static final long serialVersionUID = 1811839108042568751L;

    public CancellableRunnable(Runnable actual) {
        super(actual);
    }

    @Override
    public void run() {
        this.runner = Thread.currentThread();
        try {
            this.runnable.run();
            this.runner = null;
        } catch (Throwable exc) {
            this.runner = null;
            lazySet(CANCELLED);
            RxPlugins.reportError(exc);
        }
    }
}
