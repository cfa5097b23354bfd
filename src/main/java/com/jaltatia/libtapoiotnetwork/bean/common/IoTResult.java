/*
 * Generic response envelope with an integer error code, an optional message, and a typed result.
 * Gson fills errCode from the JSON key "error_code" and the other two fields by their own names.
 * If that key is absent, or the no-argument constructor is used, errCode keeps Java's default of
 * 0.
 */
package com.jaltatia.libtapoiotnetwork.bean.common;

import com.google.gson.annotations.SerializedName;

public class IoTResult<T> {
    @SerializedName("error_code")
    private int errCode;
    private String msg;
    private T result;

    public IoTResult() {
    }

    public IoTResult(int errCode) {
        this.errCode = errCode;
    }

    /**
     * The message is left null here, and is set only by setMsg or by deserialization.
     */
    public IoTResult(int errCode, T result) {
        this.errCode = errCode;
        this.result = result;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
