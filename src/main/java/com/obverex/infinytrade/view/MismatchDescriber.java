/*
 * Abstract Matcher base that prefixes mismatch text with "was " and the item, keeps describeTo
 * empty and final, and delegates toString to Descriptions.
 */
package com.obverex.infinytrade.view;

public abstract class MismatchDescriber<T> implements Matcher<T> {

    @Override
    public void describeMismatch(Object item, Description mismatchDescription) {
        mismatchDescription.c("was ").d(item);
    }

    @Deprecated
    @Override
    public final void describeTo() {
        // intentionally blank
    }

    @Override
    public String toString() {
        return Descriptions.o(this);
    }
}
