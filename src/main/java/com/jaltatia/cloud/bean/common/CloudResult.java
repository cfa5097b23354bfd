/*
 * A generic reply holder whose payload type T is chosen by the caller. Every field has a getter
 * and a setter, so code can build or patch a reply as well as read one.
 */
package com.jaltatia.cloud.bean.common;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of a cloud response: error code, message and the result.
 */
public class CloudResult<T> {
    /**
     * Gson maps the JSON key error_code onto this field; when the key is absent the int stays 0.
     */
    @SerializedName("error_code")
    private int errorCode;
    private String msg;
    /**
     * This is null when the reply carries no result.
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
