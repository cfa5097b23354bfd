/*
 * Request for setAudioConfig carrying the same enable, id and volume fields that
 * GetAudioConfigResponse returns.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "setAudioConfig" call.
 */
public class SetAudioConfigRequest extends Request {

    /**
     * The boxed fields stay null until set; volume has no range check here, so any Integer,
     * negative ones included, is accepted.
     */
    private Boolean enable;
    private String id;
    private Integer volume;

    @Override
    public String getMethod() {
        return "setAudioConfig";
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }
}
