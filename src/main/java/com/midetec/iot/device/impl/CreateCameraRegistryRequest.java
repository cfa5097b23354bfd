/*
 * Request whose getMethod always returns createCameraRegistry; it carries the CameraRegistry to
 * create in a single field that is null until set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.device.model.CameraRegistry;

public class CreateCameraRegistryRequest extends Request {
    private CameraRegistry cameraRegistry;

    @Override
    public String getMethod() {
        return "createCameraRegistry";
    }

    public CameraRegistry getCameraRegistry() {
        return cameraRegistry;
    }

    public void setCameraRegistry(CameraRegistry cameraRegistry) {
        this.cameraRegistry = cameraRegistry;
    }
}
