package com.jaltatia.libtapocameranetwork.model;

import com.google.gson.annotations.SerializedName;

/** A camera's reply to a request: the method, its error code (0 on success) and the result. */
public class Response<T> {
    private String method;
    @SerializedName("error_code")
    private int errorCode;
    private T result;

    public Response() {
    }

    public Response(int errorCode, String method, T result) {
        this.errorCode = errorCode;
        this.method = method;
        this.result = result;
    }

    public String getMethod() {
        return method;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public T getResult() {
        return result;
    }

    /** The same reply (method and error code) carrying another result. */
    public <R> Response<R> repack(R result) {
        return new Response<>(errorCode, method, result);
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    @Override
    public String toString() {
        return "Response{method=" + method + ", error_code=" + errorCode + ", result=" + result + "}";
    }
}
