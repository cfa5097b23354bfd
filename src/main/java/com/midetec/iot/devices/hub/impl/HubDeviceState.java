package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.devices.common.DeviceState;

/**
 * Hub device state as read from or sent to a device or the cloud.
 */
public class HubDeviceState extends DeviceState {

    private Integer alertSoundDuration;
    private Integer childNum;

    public Integer getAlertSoundDuration() {
        return alertSoundDuration;
    }

    public void setAlertSoundDuration(Integer alertSoundDuration) {
        this.alertSoundDuration = alertSoundDuration;
    }

    public Integer getChildNum() {
        return childNum;
    }

    public void setChildNum(Integer childNum) {
        this.childNum = childNum;
    }
}
