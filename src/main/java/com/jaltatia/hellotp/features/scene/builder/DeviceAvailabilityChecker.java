package com.jaltatia.hellotp.features.scene.builder;

import com.midetec.iot.devices.DeviceContext;

import java.util.List;

import app.core.AppController;
import app.devicegroup.DeviceGroupFilter;
import app.discovery.DiscoveryManager;

/**
 * Tells whether a saved device is reachable: start runs one local discovery, and findDevice looks
 * the device up among the devices found on the local network.
 */
public class DeviceAvailabilityChecker {

    private final DiscoveryManager discoveryManager = AppController.getInstance().getAppManager().getDiscoveryManager();

    public void start() {
        discoveryManager.discoverOnce();
    }

    /**
     * The local device with the saved device's id, or null when it has not been found.
     */
    @SuppressWarnings("unchecked")
    public DeviceContext findDevice(DeviceContext savedDevice) {
        return DeviceGroupFilter.findDeviceById((List<DeviceContext>) discoveryManager.getAllDevices(),
                savedDevice.getDeviceId());
    }
}
