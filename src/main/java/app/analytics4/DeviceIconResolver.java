package app.analytics4;

import app.analytics3.EventValuePair;

/**
 * The parameters every sub-1G quick setup event carries: the hub's device type, the sub-device
 * type being set up and the name given to it (each may be null).
 */
final class DeviceIconResolver {

    private DeviceIconResolver() {
    }

    static EventValuePair[] buildEventParams(String deviceType, String subDeviceType, String deviceName) {
        return new EventValuePair[]{
                new EventValuePair("device_type", deviceType),
                new EventValuePair("sub_device_type", subDeviceType),
                new EventValuePair("device_name", deviceName)
        };
    }
}
