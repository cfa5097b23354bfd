/*
 * Listing request whose `getMethod` always returns the method name `listDevices`.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.ListingRequest;

/**
 * Request for "listDevices".
 */
public class ListDeviceRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listDevices";
    }

}
