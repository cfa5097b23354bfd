package com.jaltatia.libtpcommonstream.stream.control.request;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the stream control requests: the method ("get" or "do") sent beside each request's own key.
 */
public class Request {

    @SerializedName("method")
    private String method;

    public Request(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
