package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

/**
 * Whether the button LED is on (1) or off (0).
 */
public class GetButtonLedResponse extends Response {

    private Integer enable;

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }
}
