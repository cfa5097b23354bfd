/*
 * Adapts the static DeviceFactory.getModule lookup to the DeviceFactoryProvider interface, passing
 * model and hardware version straight through.
 */
package com.midetec.factory.device;

import com.midetec.iot.factory.DeviceFactoryProvider;

public class DefaultDeviceFactoryProvider implements DeviceFactoryProvider {
    @Override
    public String getModule(String deviceModel, String hardwareVersion) {
        return DeviceFactory.getModule(deviceModel, hardwareVersion);
    }
}
