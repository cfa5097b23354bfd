/*
 * Result of one device call with up to three parts: a cloud IOTResponse, an exception caught while
 * sending, and the raw reply string. The no-argument constructor leaves all three null, and the
 * protected fields can otherwise be set only by package code or subclasses.
 */
package com.midetec.tpcommon.tpclient;

import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTResponse;

public class TPDeviceResponse {

    private static final SDKLogger logger = SDKLogger.getLogger(TPDeviceResponse.class);

    protected IOTResponse cloudResponse;
    protected Exception exception;
    protected String response;

    public IOTResponse getCloudResponse() {
        return cloudResponse;
    }

    public Exception getException() {
        return exception;
    }

    public String getResponse() {
        return response;
    }

    public TPDeviceResponse(IOTResponse cloudResponse, Exception exception, String response) {
        this.cloudResponse = cloudResponse;
        this.exception = exception;
        this.response = response;
    }

    public TPDeviceResponse() {
    }

}
