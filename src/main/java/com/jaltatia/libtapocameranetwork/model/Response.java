package com.jaltatia.libtapocameranetwork.model;

import com.google.gson.annotations.SerializedName;

/** A camera's reply to a request: the method, its error code (0 on success) and the result. */
public class Response<T> {
    private String method;
    @SerializedName("error_code")
    private int errorCode;
    private T result;

    public String getMethod() {
        return method;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    @Override
    public String toString() {
        return "Response{method=" + method + ", error_code=" + errorCode + ", result=" + result + "}";
    }
}
