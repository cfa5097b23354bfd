/*
 * Envelope with a method and, under params, a RequestRelayContent. The relay request body built by
 * RelayRequestBodyBuilder has that content at its top level, not this envelope.
 */
package com.jaltatia.libtpp2prelay.bean.request.cloudrelay;

import com.google.gson.annotations.SerializedName;

public class RequestRelayWrapper {

    @SerializedName("method")
    private String method;

    @SerializedName("params")
    private RequestRelayContent params;

    public String getMethod() {
        return method;
    }

    public RequestRelayContent getParams() {
        return params;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(RequestRelayContent params) {
        this.params = params;
    }
}
