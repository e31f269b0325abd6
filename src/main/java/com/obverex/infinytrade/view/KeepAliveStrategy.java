/*
 * Apache HttpClient keep-alive strategy returning a fixed 180000 ms, three minutes, for every
 * response and context; the owner is only stored.
 */
package com.obverex.infinytrade.view;

import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.protocol.HttpContext;

public final class KeepAliveStrategy implements ConnectionKeepAliveStrategy {
    public final KeepAliveOwner owner;

    public KeepAliveStrategy(KeepAliveOwner owner) {
        this.owner = owner;
    }

    @Override
    public final long getKeepAliveDuration(HttpResponse httpResponse, HttpContext httpContext) {
        return 180000;
    }
}
