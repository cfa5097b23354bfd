package app.iot.util;

import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;

public class CameraStateUtils {
    /**
     * @return whether the given [deviceContext] contains a camera device state in which the camera is turned off.
     */
    public static boolean isCameraOff(final DeviceContext deviceContext) {
        // Returns false when no camera state is present, so an unknown device is not reported as
        // off.
        CameraDeviceState cameraDeviceState = (CameraDeviceState) IotUtils.getDeviceStateOfType(deviceContext, CameraDeviceState.class);
        // A camera state with no switch state is treated as off.
        return cameraDeviceState != null && (cameraDeviceState.getSwitchState() == null || cameraDeviceState.getSwitchState() == CameraSwitchState.OFF);
    }
}
