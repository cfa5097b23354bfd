/*
 * Carries the enable flag and hardware id of a light-sensor call and reports its fixed method name
 * through getMethod.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setLightSensorEnable" call.
 */
public class SetLightSensorEnableRequest extends Request {

    /**
     * enable is an Integer rather than a boolean, so it can be null and takes any int; nothing
     * here limits it to 0 or 1.
     */
    private Integer enable;
    private Integer hwId;

    @Override
    public String getMethod() {
        return "setLightSensorEnable";
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getHwId() {
        return hwId;
    }

    public void setHwId(Integer hwId) {
        this.hwId = hwId;
    }
}
