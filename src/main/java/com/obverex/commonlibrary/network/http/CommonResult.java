/*
 * The type argument fixes what data holds; a capital query, for example, answers
 * CommonResult<List<CapitalModel>>.
 */
package com.obverex.commonlibrary.network.http;

/**
 * 功能:    前置/行情服务返回结果封装 {errorCode, errorMsg, data}; errorCode 0 is success.
 */
public class CommonResult<T> {

    public int errorCode;
    public String errorMsg;
    public T data;

    public CommonResult() {
    }

    /**
     * Leaves errorMsg and data null.
     */
    public CommonResult(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Leaves data null; setData can fill it in afterwards.
     */
    public CommonResult(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
