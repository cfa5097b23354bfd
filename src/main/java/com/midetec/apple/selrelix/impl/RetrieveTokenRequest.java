/*
 * Request with the operation name retrieveToken that carries deviceModel and hardwareVersion
 * strings, each null until set. Unlike RetrieveProductPlanRequest, it has no ppid field.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.Request;

public class RetrieveTokenRequest extends Request {
    private String deviceModel;
    private String hardwareVersion;

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    /**
     * A fixed literal that is independent of the two string fields.
     */
    @Override
    public String getMethod() {
        return "retrieveToken";
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }
}
