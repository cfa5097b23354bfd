package com.jaltatia.libbaseui.base.utils;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotnetwork.bean.bulb.IoTBulbDevice;
import com.jaltatia.libwidgetui.bulbwidget.kasaapirepo.ColorDisplayUtils;
import com.midetec.iot.devices.common.LightState;

/** Colours shown for a colour bulb's hue/saturation and colour temperature, and the bulb's temperature range. */
public class ColorUtils {

    public static int hsToColor(int hue, int saturation) {
        LightState state = new LightState();
        state.setHue(hue);
        state.setSaturation(saturation);
        return ColorDisplayUtils.getDisplayColor(state, true);
    }

    /** The colour of a temperature, held inside the device's range when the range is valid. */
    public static int colorTempToColor(int[] range, int colorTemp) {
        int temp = colorTemp;
        if (isValidRange(range)) {
            temp = Math.max(range[0], Math.min(range[1], colorTemp));
        }
        LightState state = new LightState();
        state.setColorTemperature(temp);
        return ColorDisplayUtils.getDisplayColor(state, true);
    }

    /** The colour temperature range the bulb reports, or null when the device is not a bulb. */
    public static int[] getColorTempRange(BaseALIoTDevice device) {
        if (device != null && device.getLocalIoTDevice() instanceof IoTBulbDevice) {
            return ((IoTBulbDevice) device.getLocalIoTDevice()).getColorTempRange();
        }
        return null;
    }

    public static boolean isValidRange(int[] range) {
        return range != null && range.length >= 2 && range[0] > 0 && range[0] < range[1];
    }
}
