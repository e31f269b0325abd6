/*
 * Outgoing WebSocket message that pairs an operation string with a topic of caller-chosen type T;
 * both fields are public and can be set directly or through the two-argument constructor.
 */
package com.obverex.commonlibrary.network.ws;

/**
 * 功能:    WebSocket请求实体类
 */

public class WebSocketRequest<T> {
    public String oper;

    @Override
    public String toString() {
        return "WebSocketRequest{" +
                "oper='" + oper + '\'' +
                ", topic=" + topic +
                '}';
    }

    public T topic;

    public WebSocketRequest() {
    }

    public WebSocketRequest(String oper, T topic) {
        this.oper = oper;
        this.topic = topic;
    }
}
