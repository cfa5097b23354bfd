package com.jaltatia.libbasenetwork.bean.sub.common;

import com.google.gson.annotations.SerializedName;

/**
 * One response inside a hub's multiple-request reply: the method it answers, its error code and
 * its result.
 */
public class IoTSubResponse<T> {
    @SerializedName("error_code")
    private int errorCode;
    private String method;
    private T result;

    public IoTSubResponse(int errorCode, String method, T result) {
        this.errorCode = errorCode;
        this.method = method;
        this.result = result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMethod() {
        return method;
    }

    public T getResult() {
        return result;
    }
}
