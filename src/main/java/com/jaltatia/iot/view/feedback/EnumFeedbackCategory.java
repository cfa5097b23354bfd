package com.jaltatia.iot.view.feedback;

import com.jaltatia.libutility.enumerate.EnumDeviceType;

/**
 * Product categories feedback is given for, each with the device type it covers.
 */
public enum EnumFeedbackCategory {
    BULB(EnumDeviceType.TAPO_BULB),
    PLUG(EnumDeviceType.TAPO_PLUG),
    SWITCH(EnumDeviceType.TAPO_SWITCH),
    HUB(EnumDeviceType.TAPO_HUB),
    SENSOR(EnumDeviceType.TAPO_SENSOR),
    ROBOVAC(EnumDeviceType.ROBOVAC);

    private final EnumDeviceType deviceType;

    EnumFeedbackCategory(EnumDeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public EnumDeviceType getDeviceType() {
        return deviceType;
    }
}
