/*
 * Holds the single Boolean from the getCloudStorageStatus result; it is boxed, so null means
 * unset, and unboxing null throws.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

/**
 * Result of the "getCloudStorageStatus" call.
 */
public class GetCloudStorageStatusResponse extends Response {

    private Boolean enabled;

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
