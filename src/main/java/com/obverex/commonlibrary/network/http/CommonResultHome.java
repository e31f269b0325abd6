package com.obverex.commonlibrary.network.http;

/**
 * 功能:    内容/会员服务返回结果封装 {code, message, result}; code 0 is success.
 */
public class CommonResultHome<T> {

    public int code;
    public String message;
    public T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
