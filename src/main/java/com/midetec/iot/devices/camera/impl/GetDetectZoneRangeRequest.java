/*
 * Parameterless request; getMethod returns one fixed name for every instance.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetDetectZoneRangeRequest extends Request {

    @Override
    public String getMethod() {
        return "getDetectZoneRange";
    }
}
