/*
 * Declares as abstract methods the internal operations that code reaches through the static
 * instance field. These cover lenient header parsing, cache setup, connection pool lookup, reuse
 * and idle tracking, response codes, TLS setup, URL parsing, web socket calls and stream
 * allocation. initialize() only constructs an HttpClient and discards it.
 */
package com.obverex.infinytrade.view;

import java.net.MalformedURLException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

public abstract class InternalBridge {
    public static void initialize() {
        // Creates a client; the instance itself is not kept.
        new HttpClient();
    }

    /**
     * Holds the one implementation that callers invoke; it stays null until something assigns it.
     */
    public static InternalBridge instance;

    /**
     * Takes a whole header line, while addLenientHeaderPair takes a name and value already split.
     */
    public abstract void addLenientHeader(Headers.Builder builder, String line);

    public abstract void addLenientHeaderPair(Headers.Builder builder, String name, String value);

    public abstract void setCache(HttpClient.Builder builder, InternalCache internalCache);

    public abstract RealConnection getConnection(
            RealConnectionPool pool, Address address, StreamAllocation streamAllocation, Route route);

    public abstract void putConnection(RealConnectionPool pool, RealConnection connection);

    public abstract boolean connectionBecameIdle(RealConnectionPool pool, RealConnection connection);

    public abstract RouteDatabase routeDatabase(RealConnectionPool connectionPool);

    public abstract int code(Response.Builder responseBuilder);

    public abstract void applyTls(
            ConnectionSpec tlsConfiguration, SSLSocket sslSocket, boolean isFallback);

    public abstract HttpUrl parseHttpUrl(String url)
            throws MalformedURLException, UnknownHostException;

    public abstract Call newWebSocketCall(HttpClient eagerClient, Request request);

    public abstract StreamAllocation streamAllocationOf(Call call);

    public abstract boolean equalsNonHost(Address a, Address b);

    public abstract Socket deduplicateSocket(
            RealConnectionPool pool, Address address, StreamAllocation streamAllocation);
}
