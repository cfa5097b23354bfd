/*
 * Holds the status and error code returned when a third-party integration is enabled; both are
 * plain strings with no fixed set of values here, and either may be null.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

/**
 * Result of enabling a third-party integration.
 */
public class EnableThirdPartyIntegrationResponse extends Response {

    private String status;
    private String errorCode;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
