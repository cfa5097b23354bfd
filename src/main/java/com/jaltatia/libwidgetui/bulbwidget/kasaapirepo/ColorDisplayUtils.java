/*
 * Turns a bulb's LightState into a single Android color int for display. getDisplayColor picks one
 * of three paths: a fixed-hue legacy color for bulbs without color support, a hue/saturation color
 * when no color temperature is set, or a color looked up by temperature from the
 * WHITE_LIGHT_LINEAR table in ColorGridPickerRegistry. That lookup returns a hex string, which
 * parseHexColor converts.
 */
package com.jaltatia.libwidgetui.bulbwidget.kasaapirepo;

import android.graphics.Color;
import android.graphics.Point;

import app.logging2.AppLog;
import com.midetec.common.color.ColorUtils;
import com.midetec.common.color.RGB;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.common.LightState;

public class ColorDisplayUtils {
    /**
     * Any channel that hexToRgb leaves null is treated as 0, so a color with no blue value becomes
     * rgb(r, g, 0).
     */
    public static int parseHexColor(String hexColor) {
        RGB rgb = ColorUtils.hexToRgb(hexColor);
        return Color.rgb(
                rgb.getRed() != null ? rgb.getRed() : 0,
                rgb.getGreen() != null ? rgb.getGreen() : 0,
                rgb.getBlue() != null ? rgb.getBlue() : 0
        );
    }
    public static int getDisplayColor(LightState state, boolean hasColorSupported) {
        if (!hasColorSupported) {
            AppLog.logDebugTagged("getDisplayColorInRGB", "hasColorSupported=" + true);
            return getLegacyColor(state);
        } else {
            AppLog.logDebugTagged("getDisplayColorInRGB", "shouldUseLegacyMode=" + false);
            // A color temperature of null or 0 means the bulb is in hue/saturation mode. Any other
            // value, for example 4000, goes to the temperature table.
            if (state.getColorTemperature() == null || state.getColorTemperature() == 0)
                return getHueSaturationColor(state);
            return getTemperatureColor(state.getColorTemperature());
        }
    }

    private static int getLegacyColor(LightState state) {
        float[] hsv = new float[3];
        hsv[0] = 48f;
        // Brightness on a 0–100 scale becomes the second component; 80 gives 0.8. The first
        // component is fixed at 48 and the third at 0.77.
        hsv[1] = Utils.get(state.getBrightness(), 1) / 100f;
        hsv[2] = 0.77f;
        return androidx.core.graphics.ColorUtils.HSLToColor(hsv);
    }


    private static int getHueSaturationColor(LightState state) {
        // Hue in degrees and saturation in percent are scaled to fractions, with value fixed at
        // full. For example, hue 180 and saturation 50 become h=0.5, s=0.5, v=1.
        float h = (float) Utils.get(state.getHue(), 0) / 360;
        float s = (float) Utils.get(state.getSaturation(), 0) / 100;
        float v = (float) 1;
        int[] rgb = com.midetec.common.color.ColorUtils.hsvToRgb(h, s, v);
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }

    private static int getTemperatureColor(Integer temperature) {
        final ColorGridPickerRegistry.Type type = ColorGridPickerRegistry.Type.WHITE_LIGHT_LINEAR;
        // The linear table has 7 rows of one entry. A temperature of 4200 is nearer to 4000
        // (distance 200) than to 5000 (distance 800), so row 2's color is returned.
        final ColorGridPickerRegistry.ColorLookup lookup = ColorGridPickerRegistry.createLookup(type, ColorGridPickerRegistry.countRows(type));
        Point point = lookup.pointFor(Utils.get(temperature, 0));
        String hexColorString = lookup.colorAt(point);
        return parseHexColor(hexColorString);
    }
}
