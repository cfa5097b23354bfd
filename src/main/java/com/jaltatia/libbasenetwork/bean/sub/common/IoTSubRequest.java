package com.jaltatia.libbasenetwork.bean.sub.common;

/**
 * One request for a hub or its children: a method and its params.
 */
public class IoTSubRequest<T> {
    private String method;
    private T params;

    public IoTSubRequest(String method, T params) {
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
