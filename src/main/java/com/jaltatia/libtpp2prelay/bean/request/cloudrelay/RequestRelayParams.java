/*
 * Pairs the method name, which the builder sets to "do", with the wrapper holding the
 * request_relay bean. It sits under requestData in RequestRelayContent.
 */
package com.jaltatia.libtpp2prelay.bean.request.cloudrelay;

import com.google.gson.annotations.SerializedName;

public class RequestRelayParams {
    @SerializedName("method")
    private String method;

    @SerializedName("relay")
    private RequestRelayBeanWrapper relay;

    public String getMethod() {
        return method;
    }

    public RequestRelayBeanWrapper getRelay() {
        return relay;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRelay(RequestRelayBeanWrapper relay) {
        this.relay = relay;
    }
}
