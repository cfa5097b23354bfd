/*
 * Holds one boxed integer reading from the reply; value stays null if it is never set.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getCurrentAmbiance" call.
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
