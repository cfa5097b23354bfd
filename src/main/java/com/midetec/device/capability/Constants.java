/*
 * Keeps one static map from six action names to the trait each belongs to, filled once when the
 * class is initialized.
 */
package com.midetec.device.capability;

import java.util.HashMap;
import java.util.Map;

public class Constants {

    public static Map<String, String> actionTraits = new HashMap<>();

    static {
        // On, Off and Toggle all map to the OnOff trait; get on an unlisted action returns null.
        actionTraits.put("action.devices.On", "traits.devices.OnOff");
        actionTraits.put("action.devices.Off", "traits.devices.OnOff");
        actionTraits.put("action.devices.Toggle", "traits.devices.OnOff");
        actionTraits.put("action.devices.BrightnessAbsolute", "traits.devices.Brightness");
        actionTraits.put("action.devices.ColorTemperatureAbsolute", "traits.devices.ColorTemperature");
        actionTraits.put("action.devices.ColorAbsolute", "traits.devices.ColorSpectrum");
    }

}
