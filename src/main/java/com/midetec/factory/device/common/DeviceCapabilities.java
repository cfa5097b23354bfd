/*
 * Holds a fixed table, filled once when the class loads, of which capabilities each known device
 * type and model supports. Each entry is keyed by buildKey, which joins type and model as
 * "type-model", and maps to a fixed-size list of DeviceCapabilitiesType values. Bulbs gain
 * brightness, colour temperature and colour step by step across models, while plugs and cameras
 * mostly carry a single capability.
 */
package com.midetec.factory.device.common;

import com.midetec.common.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DeviceCapabilities {

    /**
     * Static and written only by the initializer below; a second put with the same key would
     * replace the earlier list rather than merge the two.
     */
    private static HashMap<String, List<DeviceCapabilitiesType>> capabilitiesByKey = new HashMap<>();

    static {
        // Keys come out as, for example, "IOT.SMARTPLUGSWITCH-HS105"; versioned models such as
        // "HS100.V2" are separate entries, so a lookup must use the exact model string.
        capabilitiesByKey.put(buildKey("IOT.SMARTPLUGSWITCH", "HS105"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF));
        capabilitiesByKey.put(buildKey("IOT.SMARTPLUGSWITCH", "HS103"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF));

        capabilitiesByKey.put(buildKey("IOT.SMARTPLUGSWITCH", "HS100"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF));
        capabilitiesByKey.put(buildKey("IOT.SMARTPLUGSWITCH", "HS100.V2"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF));

        capabilitiesByKey.put(buildKey("IOT.SMARTPLUGSWITCH", "HS110"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF));
        capabilitiesByKey.put(buildKey("IOT.SMARTPLUGSWITCH", "HS110.V2"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF));

        capabilitiesByKey.put(buildKey("IOT.SMARTPLUGSWITCH", "HS200"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF));
        capabilitiesByKey.put(buildKey("IOT.SMARTPLUGSWITCH", "HS200.V2"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF));

        capabilitiesByKey.put(buildKey("IOT.SMARTPLUGSWITCH", "HS210"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF));
        capabilitiesByKey.put(buildKey("IOT.SMARTPLUGSWITCH", "HS220"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF, DeviceCapabilitiesType.BRIGHTNESS));
        
        capabilitiesByKey.put(buildKey("IOT.SMARTPLUGSWITCH", "RE270K"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF));
        capabilitiesByKey.put(buildKey("IOT.SMARTPLUGSWITCH", "RE370K"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF));

        capabilitiesByKey.put(buildKey("IOT.SMARTBULB", "LB100"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF, DeviceCapabilitiesType.BRIGHTNESS));
        capabilitiesByKey.put(buildKey("IOT.SMARTBULB", "LB110"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF, DeviceCapabilitiesType.BRIGHTNESS));
        capabilitiesByKey.put(buildKey("IOT.SMARTBULB", "LB120"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF, DeviceCapabilitiesType.BRIGHTNESS, DeviceCapabilitiesType.COLOR_TEMPERATURE));
        capabilitiesByKey.put(buildKey("IOT.SMARTBULB", "LB130"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF, DeviceCapabilitiesType.BRIGHTNESS, DeviceCapabilitiesType.COLOR_TEMPERATURE, DeviceCapabilitiesType.COLOR));
        
        
        capabilitiesByKey.put(buildKey("IOT.SMARTBULB", "LB200"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF, DeviceCapabilitiesType.BRIGHTNESS));
        capabilitiesByKey.put(buildKey("IOT.SMARTBULB", "LB230"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF, DeviceCapabilitiesType.BRIGHTNESS, DeviceCapabilitiesType.COLOR_TEMPERATURE, DeviceCapabilitiesType.COLOR));

        capabilitiesByKey.put(buildKey("IOT.SMARTBULB", "KL110"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF, DeviceCapabilitiesType.BRIGHTNESS));
        capabilitiesByKey.put(buildKey("IOT.SMARTBULB", "KL120"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF, DeviceCapabilitiesType.BRIGHTNESS, DeviceCapabilitiesType.COLOR_TEMPERATURE));
        capabilitiesByKey.put(buildKey("IOT.SMARTBULB", "KL130"), Arrays.asList(DeviceCapabilitiesType.TURN_ON_OFF, DeviceCapabilitiesType.BRIGHTNESS, DeviceCapabilitiesType.COLOR_TEMPERATURE, DeviceCapabilitiesType.COLOR));

        // A null model makes buildKey return the type alone, so scenes are stored under the plain
        // key "SCENE".
        capabilitiesByKey.put(buildKey("SCENE", null), Arrays.asList(DeviceCapabilitiesType.SCENE));

        capabilitiesByKey.put(buildKey("IOT.IPCAMERA", "KC120"), Arrays.asList(DeviceCapabilitiesType.CAMERA_STREAM));
        capabilitiesByKey.put(buildKey("IOT.IPCAMERA", "KC200"), Arrays.asList(DeviceCapabilitiesType.CAMERA_STREAM));
    }

    /**
     * Returns the type alone when the model is empty, the model alone when only the type is empty,
     * and "type-model" otherwise; with both empty it returns the type value as given, which may be
     * null.
     */
    private static String buildKey(String deviceType, String model) {
        return !Utils.isEmpty(model) ? (Utils.isEmpty(deviceType) ? model : String.format("%s-%s", deviceType, model)) : deviceType;
    }

}
