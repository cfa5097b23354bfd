/*
 * Carries the enable flag for the call named setBabyCryDetectionStatus, which is the string
 * getMethod returns; the flag is a boxed Boolean that stays null until set.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setBabyCryDetectionStatus" call.
 */
public class SetBabyCryDetectionEnableRequest extends Request {

    private Boolean enable;

    @Override
    public String getMethod() {
        return "setBabyCryDetectionStatus";
    }

    public Boolean isEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
