/*
 * Request that reports an onboarding status as a free string; the string is not checked against
 * any set of values and stays null until set.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "notifyOnboardingStatus" call.
 */
public class NotifyOnboardingStatusRequest extends Request {

    private String status;

    @Override
    public String getMethod() {
        return "notifyOnboardingStatus";
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
