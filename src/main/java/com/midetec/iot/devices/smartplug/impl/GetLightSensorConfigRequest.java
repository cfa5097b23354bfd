/*
 * Request for light sensor configuration that carries an optional Integer hwId. getMethod returns
 * the fixed name getLightSensorConfig.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

public class GetLightSensorConfigRequest extends Request {

    private Integer hwId;

    public Integer getHwId() {
        return hwId;
    }

    @Override
    public String getMethod() {
        return "getLightSensorConfig";
    }

    public void setHwId(Integer hwId) {
        this.hwId = hwId;
    }
}
