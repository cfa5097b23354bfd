/*
 * Pairs a method name with a readiness content object, serialized under "method" and "params". It
 * is a plain bean whose fields stay null until set.
 */
package com.jaltatia.libtpp2pstun.bean.request.cloudstunisready;

import com.google.gson.annotations.SerializedName;

public class CheckStunWrapper {
    @SerializedName("method")
    private String method;

    @SerializedName("params")
    private CheckStunContent params;

    public String getMethod() {
        return method;
    }

    public CheckStunContent getParams() {
        return params;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(CheckStunContent params) {
        this.params = params;
    }
}
