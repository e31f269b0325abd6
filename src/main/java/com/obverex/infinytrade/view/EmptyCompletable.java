/*
 * Keeps one shared instance; subscribing only passes the observer to a static helper.
 */
package com.obverex.infinytrade.view;

public final class EmptyCompletable extends js {

    public static final js EMPTY = new EmptyCompletable();

    @Override
    public void K0(wt observer) {
        o80.a(observer);
    }
}
