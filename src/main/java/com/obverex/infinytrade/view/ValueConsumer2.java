/*
 * Single-method callback that receives one value of type T and returns nothing.
 */
package com.obverex.infinytrade.view;

public interface ValueConsumer2<T> {
    void accept(T t);
}
