/*
 * Holds the onboarding status as a plain string; it is null when the reply carries none.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

/**
 * Onboarding status a device reports.
 */
public class GetOnboardingStatusResponse extends Response {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
