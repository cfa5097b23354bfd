/*
 * Generic outgoing request carrying typed params, a seq number and a type string, each mapped to
 * its JSON key by Gson.
 */
package com.jaltatia.libtpcommonstream.stream.control.common;

import com.google.gson.annotations.SerializedName;

public class StreamControlRequest<T> {

    @SerializedName("params")
    private T params;

    @SerializedName("seq")
    private int seq;

    @SerializedName("type")
    private String type;

    public T getParams() {
        return params;
    }

    public int getSeq() {
        return seq;
    }

    public String getType() {
        return type;
    }

    public void setParams(T params) {
        this.params = params;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Both constructors preset type to "request", so a new request needs no setType call. seq
     * stays 0 until setSeq is called.
     */
    public StreamControlRequest() {
        this.type = StreamControlType.REQUEST;
    }

    public StreamControlRequest(T params) {
        this.type = StreamControlType.REQUEST;
        this.params = params;
    }
}
