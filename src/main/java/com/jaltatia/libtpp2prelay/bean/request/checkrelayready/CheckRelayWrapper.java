/*
 * Envelope with a method and, under params, a CheckRelayContent. The body that
 * buildCheckRelayIsReadyBody returns has CheckRelayContent at its top level, not this envelope.
 */
package com.jaltatia.libtpp2prelay.bean.request.checkrelayready;

import com.google.gson.annotations.SerializedName;

public class CheckRelayWrapper {

    @SerializedName("method")
    private String method;

    @SerializedName("params")
    private CheckRelayContent params;

    public String getMethod() {
        return method;
    }

    public CheckRelayContent getParams() {
        return params;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(CheckRelayContent params) {
        this.params = params;
    }
}
