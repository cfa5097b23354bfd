/*
 * Request that reports "updateCameraRegistry" and carries one CameraRegistry, the same type its
 * response returns; the registry is null until set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.device.model.CameraRegistry;

public class UpdateCameraRegistryRequest extends Request {
    private CameraRegistry cameraRegistry;

    public CameraRegistry getCameraRegistry() {
        return this.cameraRegistry;
    }

    public void setCameraRegistry(CameraRegistry cameraRegistry) {
        this.cameraRegistry = cameraRegistry;
    }

    @Override
    public String getMethod() {
        return "updateCameraRegistry";
    }
}
