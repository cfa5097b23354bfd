/*
 * Parameterless request; every instance reports the same fixed method name.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetBabyCryDetectionEnableRequest extends Request {

    @Override
    public String getMethod() {
        return "getBabyCryDetectionEnable";
    }
}
