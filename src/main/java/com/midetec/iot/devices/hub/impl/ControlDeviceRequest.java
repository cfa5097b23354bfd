/*
 * Request for controlDevice carrying one untyped Gson JSON value, so any payload shape can be
 * forwarded without a dedicated class per device.
 */
package com.midetec.iot.devices.hub.impl;

import com.google.gson.JsonElement;
import com.midetec.iot.common.Request;

public class ControlDeviceRequest extends Request {

    private JsonElement requestData;

    @Override
    public String getMethod() {
        return "controlDevice";
    }

    public JsonElement getRequestData() {
        return requestData;
    }

    public void setRequestData(JsonElement requestData) {
        this.requestData = requestData;
    }
}
