package com.midetec.iot.devices.siren.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getSirenConfig" call.
 */
public class GetSirenConfigResponse extends Response {

    private Integer duration;
    private Boolean enable;
    private Integer volume;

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
