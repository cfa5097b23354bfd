/*
 * Pairs the method name, set to "do" by the builder, with the relay wrapper holding the
 * is_relay_prepared bean. It sits under requestData in CheckRelayContent.
 */
package com.jaltatia.libtpp2prelay.bean.request.checkrelayready;

import com.google.gson.annotations.SerializedName;

public class CheckRelayParams {
    @SerializedName("method")
    private String method;

    @SerializedName("relay")
    private CheckRelayBeanWrapper relay;

    public String getMethod() {
        return method;
    }

    public CheckRelayBeanWrapper getRelay() {
        return relay;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRelay(CheckRelayBeanWrapper relay) {
        this.relay = relay;
    }
}
