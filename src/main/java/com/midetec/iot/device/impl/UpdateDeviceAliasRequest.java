/*
 * Request that reports "updateDeviceAlias"; its only field of its own is syncedOn, a boxed Long
 * that is null until set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;

public class UpdateDeviceAliasRequest extends Request {
    private Long syncedOn;

    @Override
    public String getMethod() {
        return "updateDeviceAlias";
    }

    public Long getSyncedOn() {
        return this.syncedOn;
    }

    public void setSyncedOn(Long syncedOn) {
        this.syncedOn = syncedOn;
    }
}
