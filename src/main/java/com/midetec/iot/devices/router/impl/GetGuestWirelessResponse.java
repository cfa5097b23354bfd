/*
 * Response listing the guest wireless access points; the list reference is kept as set and
 * returned unchanged, so it is null when nothing was assigned and is shared with its source.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.common.AccessPoint;

import java.util.List;

/**
 * Result of the "getGuestWireless" call.
 */
public class GetGuestWirelessResponse extends Response {

    private List<AccessPoint> accessPoints;

    public List<AccessPoint> getAccessPoints() {
        return accessPoints;
    }

    public void setAccessPoints(List<AccessPoint> accessPoints) {
        this.accessPoints = accessPoints;
    }
}
