package com.obverex.infinytrade.model;

/**
 * A message posted on the event bus: a code saying what it is about and the data it carries.
 */
public class EventMessage<T> {

    public int code;
    public T data;

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
