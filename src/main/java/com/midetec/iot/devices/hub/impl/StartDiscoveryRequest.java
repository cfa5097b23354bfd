/*
 * Request for startDiscovery with an onboardingMethod string and an Integer timeout.
 */
package com.midetec.iot.devices.hub.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "startDiscovery" call.
 */
public class StartDiscoveryRequest extends Request {

    /**
     * A free string, not an enum, so any method name passes through this class unchecked.
     */
    private String onboardingMethod;
    /**
     * Null until set; no unit or limit is applied here.
     */
    private Integer timeout;

    @Override
    public String getMethod() {
        return "startDiscovery";
    }

    public String getOnboardingMethod() {
        return onboardingMethod;
    }

    public void setOnboardingMethod(String onboardingMethod) {
        this.onboardingMethod = onboardingMethod;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }
}
