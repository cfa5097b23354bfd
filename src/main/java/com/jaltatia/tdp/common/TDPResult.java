package com.jaltatia.tdp.common;

import com.google.gson.annotations.SerializedName;

/**
 * JSON envelope of a TDP reply: an error code and, when it is 0, the result.
 */
public class TDPResult<T> {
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
