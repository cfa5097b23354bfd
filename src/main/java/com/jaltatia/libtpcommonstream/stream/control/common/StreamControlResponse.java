/*
 * Generic response holder with a typed result, a seq number and a type string. It has no
 * SerializedName annotations, so any Gson mapping uses the field names result, seq and type.
 */
package com.jaltatia.libtpcommonstream.stream.control.common;

public class StreamControlResponse<T> {

    private T result;
    private int seq;

    private String type;

    public T getResult() {
        return result;
    }

    public int getSeq() {
        return seq;
    }

    public String getType() {
        return type;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setType(String type) {
        this.type = type;
    }
}
