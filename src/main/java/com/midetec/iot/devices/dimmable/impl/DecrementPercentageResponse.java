/*
 * Response carrying the resulting level as an Integer, which is null until set.
 */
package com.midetec.iot.devices.dimmable.impl;

import com.midetec.iot.common.Response;

public class DecrementPercentageResponse extends Response {
    Integer value;

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
