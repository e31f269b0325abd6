/*
 * Final subclass that passes the given class straight to ClassHandler's constructor.
 */
package com.obverex.infinytrade.view;

public final class ClassProxy extends ClassHandler {
    public ClassProxy(final Class<?> proxy) throws ClassHandlerException
    {
        super(proxy);
    }
}
