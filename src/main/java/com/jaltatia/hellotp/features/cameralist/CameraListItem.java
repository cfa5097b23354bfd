/*
 * Wraps a camera DeviceContext for the camera list, deriving its alias and its switch, update and
 * reachability state from the device's current state objects.
 */
package com.jaltatia.hellotp.features.cameralist;

import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;

import org.apache.commons.lang.BooleanUtils;

import app.device.util.DeviceUtils;

public class CameraListItem {

    private DeviceContext deviceContext;

    CameraListItem(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    public String getAlias() {
        return deviceContext == null ? null : deviceContext.getDeviceAlias();
    }

    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    public boolean isSwitchOff() {
        // Counts as off when a camera state exists and its switch is OFF or not yet known; with no
        // camera state at all it returns false.
        CameraDeviceState cameraDeviceState = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);
        return cameraDeviceState != null && (cameraDeviceState.getSwitchState() != null && cameraDeviceState.getSwitchState() == CameraSwitchState.OFF
                || cameraDeviceState.getSwitchState() == null);
    }

    public boolean isUpdating() {
        CameraDeviceState cameraDeviceState = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);

        if (cameraDeviceState != null) {
            // BooleanUtils.isTrue treats a null updating flag as false.
            return BooleanUtils.isTrue(cameraDeviceState.getUpdating());
        }
        return false;
    }


    public boolean isUnsupported() {
        // Unsupported here means unreachable: each call builds a new ReachabilityChecker and
        // negates its answer.
        ReachabilityChecker checker = new ReachabilityChecker(deviceContext);
        return !checker.isReachable();
    }
}
