/*
 * Implements DeviceManager by forwarding every call to static helpers. The four lookups go to
 * AppDeviceUtils, and updateDevice goes to the discovery manager held by the AppController
 * singleton. The class keeps no state of its own, so every instance sees the same device data.
 */
package com.jaltatia.hellotp.device;

import android.content.Context;

import com.midetec.iot.devices.DeviceContext;

import java.util.List;

import app.core.AppController;

import devices.app.AppDeviceUtils;

/**
 * Answers from the device list held by the IoT client manager, through {@link AppDeviceUtils}.
 */
public class DefaultDeviceManager implements DeviceManager {

    public DefaultDeviceManager(Context context) {
    }

    @Override
    public DeviceContext getDeviceContext(String deviceId) {
        return AppDeviceUtils.getDeviceContext(deviceId);
    }

    @Override
    public List getDevicesByTypes(List<String> types) {
        return AppDeviceUtils.getDevicesByTypes(types);
    }

    @Override
    public List<DeviceContext> getChildDevices(DeviceContext parent) {
        return AppDeviceUtils.getChildDevices(parent);
    }

    @Override
    public List<DeviceContext> getSavedDevices() {
        // Saved devices are the full local device list.
        return AppDeviceUtils.getAllLocalDevices();
    }

    @Override
    public void updateDevice(DeviceContext deviceContext) {
        // The discovery manager is reached through AppController at call time, so the app manager
        // must already exist when this runs.
        AppController.getInstance().getAppManager().getDiscoveryManager().updateSavedDevice(deviceContext);
    }
}
