/*
 * Request for the current lighting effect; it carries no data beyond its fixed method name.
 */
package com.midetec.iot.devices.lorletec.impl;

import com.midetec.iot.common.Request;

public class GetLightingEffectStateRequest extends Request {

    @Override
    public String getMethod() {
        return "getLightingEffectState";
    }
}
