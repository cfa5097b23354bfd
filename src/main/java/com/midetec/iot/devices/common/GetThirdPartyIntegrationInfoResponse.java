/*
 * Carries a device's third-party integration state as plain properties with no logic: two text
 * fields and a numeric status, each null until set.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

/**
 * State of a device's third-party integration.
 */
public class GetThirdPartyIntegrationInfoResponse extends Response {

    /**
     * Held as a String, so no true/false check is made here, and null means it was never set.
     */
    private String deamonRunning;
    private String registration;
    /**
     * Boxed, so an unset status stays null rather than reading as 0.
     */
    private Integer registrationStatus;

    public String getDeamonRunning() {
        return deamonRunning;
    }

    public void setDeamonRunning(String deamonRunning) {
        this.deamonRunning = deamonRunning;
    }

    public String getRegistration() {
        return registration;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public Integer getRegistrationStatus() {
        return registrationStatus;
    }

    public void setRegistrationStatus(Integer registrationStatus) {
        this.registrationStatus = registrationStatus;
    }
}
