/*
 * Response that holds one CameraRegistry of the same type as the update request; it is null until
 * setCameraRegistry runs.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.device.model.CameraRegistry;

public class UpdateCameraRegistryResponse extends Response {
    private CameraRegistry cameraRegistry;

    public CameraRegistry getCameraRegistry() {
        return this.cameraRegistry;
    }

    public void setCameraRegistry(CameraRegistry cameraRegistry) {
        this.cameraRegistry = cameraRegistry;
    }

}
