package com.jaltatia.libtpgoogleassistant.bean.result;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of an OAuth cloud reply: its error code (0 for success) and the typed result.
 */
public class AuthResult<T> {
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
