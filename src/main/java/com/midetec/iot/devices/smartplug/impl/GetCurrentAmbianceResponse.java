package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;

/**
 * TODO-DOC
 */
public class GetCurrentAmbianceResponse extends Response {

    private Integer value;

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
