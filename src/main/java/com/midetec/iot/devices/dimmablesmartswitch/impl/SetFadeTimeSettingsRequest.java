package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.common.Request;

public class SetFadeTimeSettingsRequest extends Request {

    @Override
    public String getMethod() {
        return "setFadeTimeSettings";
    }
}
