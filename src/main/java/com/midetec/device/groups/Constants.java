/*
 * Two static lookup tables, both public non-final HashMaps filled once by static initializers when
 * the class loads. One maps a command name to a trait string, and the other maps a DeviceCategory
 * to a type string.
 */
package com.midetec.device.groups;

import com.midetec.iot.devices.common.DeviceCategory;

import java.util.HashMap;
import java.util.Map;

public class Constants {

    /**
     * Command names not listed, for example "setVolume", make get return null.
     */
    public static Map<String, String> traitsByCommand = new HashMap<>();
    static {
        traitsByCommand.put("setRelayState", "traits.devices.OnOff");
        traitsByCommand.put("setBrightness", "traits.devices.Brightness");
        traitsByCommand.put("setColor", "traits.devices.ColorSpectrum");
        traitsByCommand.put("setColorTemperature", "traits.devices.ColorTemperature");
    }

    public static Map<DeviceCategory, String> categoryTypes = new HashMap<>();
    static {
        // Smart plugs and switches share one type string, so this map cannot be inverted
        // one-to-one.
        categoryTypes.put(DeviceCategory.DEVICE_SMART_PLUG, "IOT.SMARTPLUGSWITCH");
        categoryTypes.put(DeviceCategory.DEVICE_SWITCH, "IOT.SMARTPLUGSWITCH");
        categoryTypes.put(DeviceCategory.DEVICE_LIGHT_BULB, "IOT.SMARTBULB");
        categoryTypes.put(DeviceCategory.DEVICE_SMART_ROUTER, "IOT.ROUTER");
        categoryTypes.put(DeviceCategory.DEVICE_RANGE_EXTENDER, "IOT.BRIVALOR");
        categoryTypes.put(DeviceCategory.DEVICE_CAMERA, "IOT.IPCAMERA");
    }
}
