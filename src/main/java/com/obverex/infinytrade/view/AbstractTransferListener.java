/*
 * Abstract callback base for transfers: subclasses must handle begin, progress and end, each given
 * a transfer plus transferred and total byte counts as longs. The two other long-based hooks and
 * the five overridden superclass callbacks have empty bodies, so a subclass overrides only what it
 * needs.
 */
package com.obverex.infinytrade.view;

public abstract class AbstractTransferListener extends we0 {
    public AbstractTransferListener() {
    }

    /**
     * Passes mode to the superclass constructor unchanged.
     */
    public AbstractTransferListener(int mode) {
        super(mode);
    }

    public abstract void onBegin(ua transfer, long bytesTransferred, long bytesTotal);

    public abstract void onProgress(ua transfer, long bytesTransferred, long bytesTotal);

    public abstract void onEnd(ua transfer, long bytesTransferred, long bytesTotal);

    public void onTransfer(ua transfer, String cause, boolean checksum, long timeInit, long timeExcerpt) {
    }

    public void onFailure(ua transfer, Throwable cause, int signum, long timeInit) {
    }

    // The int-sized callbacks are ignored; subclasses handle the long-sized ones above.
    @Override
    public void h(ua transmission, int i, int i2) {
    }

    @Override
    public void f(ua serializer, int bytes, int retries) {
    }

    @Override
    public void g(ua transference, int limit, int duration) {
    }

    @Override
    public void c(ua receipt, String filename, boolean recursive, int status, int factor) {
    }

    @Override
    public void i(ua transfer, Throwable exception, int timeout, int size) {
    }
}
