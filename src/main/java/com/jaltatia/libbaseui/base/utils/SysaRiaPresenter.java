/*
 * Both lookups are static and keep no state: the label comes from LightMode.fromValue and string
 * resources, the colour from the ColorUtils class in this package.
 */
package com.jaltatia.libbaseui.base.utils;

import android.content.Context;

import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.common.LightMode;

/** Display name and colour of a light's mode (circadian, last state) as its descriptions show them. */
public class SysaRiaPresenter {

    /**
     * A null context, a value that LightMode.fromValue does not map, or any mode other than
     * CIRCADIAN and LAST_STATUS gives an empty string.
     */
    public static String getModeName(Context context, String mode) {
        LightMode lightMode = LightMode.fromValue(mode);
        if (context == null || lightMode == null) {
            return "";
        }
        switch (lightMode) {
            case CIRCADIAN:
                return context.getString(R.string.bulb_circadian);
            case LAST_STATUS:
                return context.getString(R.string.bulb_last_on_state);
            default:
                return "";
        }
    }

    /**
     * The colour is the one that this package's ColorUtils.colorTempToColor gives for
     * colorTemperature.
     */
    public static int getPresetColor(String circadianMode, int colorTemperature) {
        return ColorUtils.colorTempToColor(null, colorTemperature);
    }
}
