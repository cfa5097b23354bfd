package com.jaltatia.libtpp2prelay.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of a device HTTP reply: its error code and the typed result.
 */
public class HttpResult<T> {
    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("result")
    private T result;

    public int getErrorCode() {
        return errorCode;
    }

    public T getResult() {
        return result;
    }
}
