/*
 * Request about the usage of the lighting effect whose string id is set here; the id is null until
 * setId is called, and getMethod returns the fixed call name.
 */
package com.midetec.iot.devices.lorletec.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "getLightingEffectUsage" call.
 */
public class GetLightingEffectUsageRequest extends Request {

    private String id;

    @Override
    public String getMethod() {
        return "getLightingEffectUsage";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
