/*
 * Callback that receives a single value of type T.
 */
package com.obverex.infinytrade.view;

public interface ValueCallback<T> {
    void onValue(T t);
}
