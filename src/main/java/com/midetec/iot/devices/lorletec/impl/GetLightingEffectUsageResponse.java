/*
 * Response to the usage query with two boxed Integer values, a flag and a used value, stored
 * independently; neither is interpreted or checked here, and both stay null until set.
 */
package com.midetec.iot.devices.lorletec.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getLightingEffectUsage" call.
 */
public class GetLightingEffectUsageResponse extends Response {

    private Integer usageFlag;
    private Integer used;

    public Integer getUsageFlag() {
        return usageFlag;
    }

    public void setUsageFlag(Integer usageFlag) {
        this.usageFlag = usageFlag;
    }

    public Integer getUsed() {
        return used;
    }

    public void setUsed(Integer used) {
        this.used = used;
    }
}
