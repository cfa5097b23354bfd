/*
 * Response with one boxed Boolean enabled flag, which reads null rather than false until
 * setEnabled runs.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class GetPanTiltMotionTrackingEnabledResponse extends Response {
    Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
