/*
 * Response wrapping one CameraRegistry through a plain getter and setter with no checks; the field
 * is null until setCameraRegistry is called.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.device.model.CameraRegistry;

public class CreateCameraRegistryResponse extends Response {
    private CameraRegistry cameraRegistry;

    public CameraRegistry getCameraRegistry() {
        return cameraRegistry;
    }

    public void setCameraRegistry(CameraRegistry cameraRegistry) {
        this.cameraRegistry = cameraRegistry;
    }
}
