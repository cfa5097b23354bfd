/*
 * Holds the IP address string from the getPubIP result as is, with no parsing or validation.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getPubIP" call.
 */
public class GetPubIPResponse extends Response {

    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
