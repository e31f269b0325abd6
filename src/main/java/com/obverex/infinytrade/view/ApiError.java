package com.obverex.infinytrade.view;

/**
 * A failed request: the server's error code and message, or a code made by ErrorMapper for an
 * error thrown on the way.
 */
public class ApiError {

    public int code;
    public String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
