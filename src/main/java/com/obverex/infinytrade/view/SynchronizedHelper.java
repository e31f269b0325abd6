/*
 * Runs a Kotlin Function0 while holding the given object's monitor and returns its result. Both
 * arguments are checked for null before locking, and the monitor is released even when the block
 * throws.
 */
package com.obverex.infinytrade.view;

import kotlin.jvm.functions.Function0;

public class SynchronizedHelper extends ConcurrencyBase {
    @InlineOnlyApi
    public static final <R> R synchronizedOn(Object lock, Function0<? extends R> block) {
        R r;
        ParamChecks.checkNotNullParam(lock, "lock");
        ParamChecks.checkNotNullParam(block, "block");
        try {
            synchronized (lock) {
                try {
                    r = block.invoke();
                } finally {
                    FinallyMarker.finallyStart(1);
                }
            }
        } finally {
            FinallyMarker.finallyEnd(1);
        }
        return r;
    }
}
