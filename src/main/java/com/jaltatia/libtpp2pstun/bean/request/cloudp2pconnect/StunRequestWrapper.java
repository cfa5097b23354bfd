/*
 * Pairs a method name with a connect content object, serialized under the keys "method" and
 * "params". It is a plain bean with no logic, and both fields stay null until set.
 */
package com.jaltatia.libtpp2pstun.bean.request.cloudp2pconnect;

import com.google.gson.annotations.SerializedName;

public class StunRequestWrapper {

    @SerializedName("method")
    private String method;

    @SerializedName("params")
    private StunRequestContent params;

    public String getMethod() {
        return method;
    }

    public StunRequestContent getParams() {
        return params;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(StunRequestContent params) {
        this.params = params;
    }
}
