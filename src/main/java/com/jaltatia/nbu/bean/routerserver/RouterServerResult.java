/*
 * Wraps one router-server reply: an error code, a message and a result whose type T depends on the
 * call.
 */
package com.jaltatia.nbu.bean.routerserver;

/**
 * Envelope of a router-server response: error code, message and the result.
 */
public class RouterServerResult<T> {
    /**
     * 0 until set.
     */
    private int errorCode;
    private String msg;
    /**
     * Null until set or when the reply carries no result.
     */
    private T result;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
