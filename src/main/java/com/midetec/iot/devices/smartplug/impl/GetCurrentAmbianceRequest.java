/*
 * Request carrying an optional Integer hwId. getMethod returns the string getCurrentBrightness, so
 * that string, not the class name, identifies the call.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

public class GetCurrentAmbianceRequest extends Request {

    private Integer hwId;

    public Integer getHwId() {
        return hwId;
    }

    @Override
    public String getMethod() {
        return "getCurrentBrightness";
    }

    public void setHwId(Integer hwId) {
        this.hwId = hwId;
    }
}
