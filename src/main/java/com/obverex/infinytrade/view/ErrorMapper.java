package com.obverex.infinytrade.view;

import retrofit2.HttpException;

/**
 * Turns an error thrown by a request into an ApiError: an HTTP error keeps its status code and
 * message, anything else (no connection, bad reply) gets code -1 and its own message.
 */
public class ErrorMapper {

    public static ApiError map(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return new ApiError(httpException.code(), httpException.message());
        }
        return new ApiError(-1, e.getMessage());
    }
}
