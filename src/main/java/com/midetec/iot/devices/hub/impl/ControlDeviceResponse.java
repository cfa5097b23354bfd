/*
 * Response for controlDevice that keeps the reply payload as a raw Gson JSON element, leaving its
 * interpretation to the caller.
 */
package com.midetec.iot.devices.hub.impl;

import com.google.gson.JsonElement;
import com.midetec.iot.common.Response;

public class ControlDeviceResponse extends Response {

    private JsonElement responseData;

    public JsonElement getResponseData() {
        return responseData;
    }

    public void setResponseData(JsonElement responseData) {
        this.responseData = responseData;
    }
}
