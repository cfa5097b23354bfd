package com.midetec.iot.devices.siren.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setSirenConfig" call.
 */
public class SetSirenConfigRequest extends Request {

    private Integer duration;
    private Boolean enable;
    private Integer volume;

    @Override
    public String getMethod() {
        return "setSirenConfig";
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }
}
