/*
 * Places the relay bean under the JSON key request_relay; RequestRelayParams holds this wrapper
 * under relay.
 */
package com.jaltatia.libtpp2prelay.bean.request.cloudrelay;

import com.google.gson.annotations.SerializedName;

public class RequestRelayBeanWrapper {
    @SerializedName("request_relay")
    private RequestRelayBean request_relay;

    public RequestRelayBean getRequest_relay() {
        return request_relay;
    }

    public void setRequest_relay(RequestRelayBean request_relay) {
        this.request_relay = request_relay;
    }
}
