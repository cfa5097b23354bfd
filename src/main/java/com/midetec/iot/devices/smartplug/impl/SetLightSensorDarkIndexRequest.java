/*
 * Request carrying a darkIndex and an hwId, both boxed Integers that stay null unless set.
 * getMethod returns the fixed name setLightSensorDarkIndex.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Request;

public class SetLightSensorDarkIndexRequest extends Request {

    private Integer darkIndex;
    private Integer hwId;

    public Integer getDarkIndex() {
        return darkIndex;
    }

    public Integer getHwId() {
        return hwId;
    }

    @Override
    public String getMethod() {
        return "setLightSensorDarkIndex";
    }

    public void setDarkIndex(Integer darkIndex) {
        this.darkIndex = darkIndex;
    }

    public void setHwId(Integer hwId) {
        this.hwId = hwId;
    }
}
