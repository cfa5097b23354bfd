/*
 * Turns the system block of a Kasa hub sys-info reply into a device state object for a child
 * device. Only the camera category is handled; every other category yields null.
 */
package com.midetec.hub.kasa;

import com.midetec.common.utils.TextUtils;
import com.midetec.hub.kasa.api.KasaHubCommand;
import com.midetec.iot.devices.camera.impl.CameraChargeMode;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraPowerMode;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;
import com.midetec.iot.devices.camera.impl.VideoResolution;
import com.midetec.iot.devices.common.DeviceCategory;
import com.midetec.iot.devices.common.DeviceState;

public class KasaHubDeviceStateHelper {

    /**
     * A null category or any category other than DEVICE_CAMERA returns null.
     */
    public DeviceState convert(DeviceCategory deviceCategory, KasaHubCommand.SysInfo.System system) {
        if (deviceCategory == null) {
            return null;
        }
        switch (deviceCategory) {
            case DEVICE_CAMERA: {
                return convertCameraDeviceState(system);
            }
            default: {
                return null;
            }
        }
    }

    /**
     * The system block must be non-null. Updating, system time and last activity are copied
     * unconditionally. Enum-backed fields are set only when their text is non-empty, and battery
     * level only when non-null, otherwise the state keeps its default.
     */
    public DeviceState convertCameraDeviceState(KasaHubCommand.SysInfo.System system) {
        CameraDeviceState deviceState = new CameraDeviceState();
        deviceState.setUpdating(system.updating);
        deviceState.setSystemTime(system.system_time);
        if (!TextUtils.isEmpty(system.camera_switch)) {
            deviceState.setSwitchState(CameraSwitchState.fromValue(system.camera_switch));
        }
        if (!TextUtils.isEmpty(system.resolution)) {
            deviceState.setVideoResolution(VideoResolution.fromValue(system.resolution));
        }
        if (system.battery_percent != null) {
            deviceState.setBatteryLevel(system.battery_percent);
        }
        if (!TextUtils.isEmpty(system.battery_charging)) {
            deviceState.setChargeMode(CameraChargeMode.fromValue(system.battery_charging));
        }
        if (!TextUtils.isEmpty(system.power)) {
            deviceState.setPowerMode(CameraPowerMode.fromValue(system.power));
        }
        deviceState.setLastActivityTimeStamp(system.last_activity_timestamp);
        return deviceState;
    }
}
