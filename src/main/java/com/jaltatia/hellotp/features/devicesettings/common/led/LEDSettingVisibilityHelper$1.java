/*
 * A HashSet of DeviceKey values filled in its constructor with seven entries, all sharing the same
 * first string. Lookups rely on DeviceKey's equals and hashCode.
 */
package com.jaltatia.hellotp.features.devicesettings.common.led;

import com.jaltatia.hellotp.features.device.DeviceKey;

import java.util.HashSet;

class LEDSettingVisibilityHelper$1 extends HashSet<DeviceKey> {
    LEDSettingVisibilityHelper$1() {
        add(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP400"));
        add(new DeviceKey("IOT.SMARTPLUGSWITCH", "EP40A"));
        add(new DeviceKey("IOT.SMARTPLUGSWITCH", "EP40"));
        add(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP200"));
        add(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS107"));
        add(new DeviceKey("IOT.SMARTPLUGSWITCH", "HS300"));
        add(new DeviceKey("IOT.SMARTPLUGSWITCH", "KP303"));
    }
}
