/*
 * Holds one value and describes itself by appending that value to the given Description.
 */
package com.obverex.infinytrade.view;

public class ValueHolder<T> implements Describable {

    public T value;

    public ValueHolder(T v) {
        value = v;
    }

    @Override
    public void describeTo(Description description) {
        description.appendValue(value);
    }
}
