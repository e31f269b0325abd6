/*
 * Adds tryOnNext to a Reactive Streams Subscriber, returning a boolean for each offered item.
 */
package com.obverex.infinytrade.view;

import org.reactivestreams.Subscriber;

public interface ConditionalObserver<T> extends Subscriber<T> {

    boolean tryOnNext(T t);
}
