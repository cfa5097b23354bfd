package com.midetec.tplink.appserver.internal;

/**
 * Envelope of an app server reply: error code, message and the parsed result.
 */
class AppServerRes<T> {
    private Integer errorCode = 0;
    private String msg;
    private T result;

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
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
