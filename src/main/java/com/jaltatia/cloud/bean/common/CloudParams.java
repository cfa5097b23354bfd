package com.jaltatia.cloud.bean.common;

/**
 * Envelope of a cloud request: the method to run and its parameters.
 */
public class CloudParams<T> {
    private String method;
    private T params;

    public CloudParams(String method, T params) {
        this.method = method;
        this.params = params;
    }

    public String getMethod() {
        return method;
    }

    public T getParams() {
        return params;
    }
}
