/*
 * Requests that a device store an onboarding status string.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

/**
 * Onboarding status to store on a device.
 */
public class SetOnboardingStatusRequest extends Request {

    /**
     * Free text, and this class places no limit on its values.
     */
    private String status;

    @Override
    public String getMethod() {
        return "setOnboardingStatus";
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
