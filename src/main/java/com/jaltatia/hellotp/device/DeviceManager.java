package com.jaltatia.hellotp.device;

import com.midetec.iot.devices.DeviceContext;

import java.util.List;

/**
 * Looks up the devices the app knows about.
 */
public interface DeviceManager {

    /**
     * Returns null when no known device has this id.
     */
    DeviceContext getDeviceContext(String deviceId);

    List getDevicesByTypes(List<String> types);

    List<DeviceContext> getChildDevices(DeviceContext parent);

    List<DeviceContext> getSavedDevices();

    /**
     * Merges the given context into the saved device with the same id.
     */
    void updateDevice(DeviceContext deviceContext);
}
