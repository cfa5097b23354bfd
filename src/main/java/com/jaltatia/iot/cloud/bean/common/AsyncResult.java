package com.jaltatia.iot.cloud.bean.common;

/**
 * Result of an asynchronous cloud request, matched to its request by id: a code, a message and
 * the data.
 */
public class AsyncResult<T> {
    private String requestId;
    private int code;
    private String message;
    private T data;

    public String getRequestId() {
        return requestId;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
