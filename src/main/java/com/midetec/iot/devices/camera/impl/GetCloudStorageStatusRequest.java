/*
 * Carries no parameters; every instance returns the same method name.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetCloudStorageStatusRequest extends Request {
    @Override
    public String getMethod() {
        return "getCloudStorageStatus";
    }
}
