/*
 * A set holding two device keys of the same device type, added once in the constructor; callers
 * test DeviceKey membership against it.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.wallmountguide;

import com.jaltatia.hellotp.features.device.DeviceKey;

import java.util.HashSet;

class WallMountDisplaySet extends HashSet<DeviceKey> {
    WallMountDisplaySet() {
        add(new DeviceKey("IOT.IPCAMERA", "KC200"));
        add(new DeviceKey("IOT.IPCAMERA", "KC420WS"));
    }
}
