/*
 * Adds no fields or logic of its own; everything comes from Response.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Response;

/**
 * Response of setIOTDeviceName
 */
public class SetIOTDeviceNameResponse extends Response {
    public SetIOTDeviceNameResponse() {
    }
}
