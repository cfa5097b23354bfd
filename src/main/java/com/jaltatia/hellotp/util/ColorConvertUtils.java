/*
 * Converts between color forms: HSV percentages to packed ARGB ints, hex strings to color ints,
 * ints to RGB arrays or hex text, RGB floats to HSB, and temperatures to a display color. The
 * methods are static and stateless. hsvToColor scales its inputs to 0-1 before calling
 * hsvToRgbBytes.
 */
package com.jaltatia.hellotp.util;

import android.graphics.Color;

import com.jaltatia.hellotp.ui.ColorTempTable;
import com.jaltatia.hellotp.ui.WhiteGradientView;
import com.midetec.common.color.ColorUtils;
import com.midetec.common.color.HSB;
import com.midetec.common.color.RGB;

public class ColorConvertUtils {
    /**
     * Hue is in degrees, saturation and value in percent. Example: hue 120 at 100 and 100 gives
     * sector 2 with red 0, green 255 and blue 0, packed as 0xFF00FF00.
     */
    public static int hsvToColor(int hue, int sat, int val) {
        float h = hue / 360.0F;
        float s = sat / 100.0F;
        float v = val / 100.0F;
        int[] rgb = hsvToRgbBytes(h, s, v);
        // Packs an opaque color: alpha 0xFF in the top byte, then red, green and blue.
        return rgb[2] | (rgb[0] << 16 | 0xFF000000 | rgb[1] << 8);
    }

    private static int[] hsvToRgbBytes(float hue, float saturation, float brightness) {
        int red;
        int green;
        int blue;
        // Zero saturation gives a gray whose three channels all equal the rounded brightness.
        if(saturation == 0.0F) {
            red = (int)(255.0F * brightness + 0.5F);
            green = red;
            blue = red;
        } else {
            // Only the fractional part of hue is used, so hue 1.0 (360 degrees) wraps to sector 0
            // and matches hue 0.
            float sector = (hue - (float)Math.floor((double)hue)) * 6.0F;
            float fraction = sector - (float)Math.floor((double)sector);
            float p = brightness * (1.0F - saturation);
            float q = brightness * (1.0F - saturation * fraction);
            float t = brightness * (1.0F - saturation * (1.0F - fraction));
            // The integer sector 0-5 picks which channel sits at full brightness, which at the
            // minimum p, and which ramps through q or t.
            switch((int)sector) {
                case 0:
                    red = (int)(255.0F * brightness + 0.5F);
                    green = (int)(255.0F * t + 0.5F);
                    blue = (int)(255.0F * p + 0.5F);
                    break;
                case 1:
                    red = (int)(255.0F * q + 0.5F);
                    green = (int)(255.0F * brightness + 0.5F);
                    blue = (int)(255.0F * p + 0.5F);
                    break;
                case 2:
                    red = (int)(255.0F * p + 0.5F);
                    green = (int)(255.0F * brightness + 0.5F);
                    blue = (int)(255.0F * t + 0.5F);
                    break;
                case 3:
                    red = (int)(255.0F * p + 0.5F);
                    green = (int)(255.0F * q + 0.5F);
                    blue = (int)(255.0F * brightness + 0.5F);
                    break;
                case 4:
                    red = (int)(255.0F * t + 0.5F);
                    green = (int)(255.0F * p + 0.5F);
                    blue = (int)(255.0F * brightness + 0.5F);
                    break;
                case 5:
                    red = (int)(255.0F * brightness + 0.5F);
                    green = (int)(255.0F * p + 0.5F);
                    blue = (int)(255.0F * q + 0.5F);
                    break;
                default:
                    red = 0;
                    green = 0;
                    blue = 0;
            }
        }

        return new int[]{red, green, blue};
    }

    public static int parseRgbColor(String colorStr) {
        RGB rgb = ColorUtils.hexToRgb(colorStr);
        // Components missing from the parsed hex default to 0, and Color.rgb sets full alpha.
        return Color.rgb(rgb.getRed() != null ? rgb.getRed() : 0, rgb.getGreen() != null ? rgb.getGreen() : 0, rgb.getBlue() != null ? rgb.getBlue() : 0);
    }

    /** The red, green and blue components (0-255 each) of a color int; alpha is dropped. */
    public static int[] toRgb(int color) {
        return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
    }

    public static HSB rgbToHsb(float[] rgb) {
        int[] hsv = ColorUtils.toHueSaturation(rgb);
        // Hue and saturation come from the library; brightness is the third array element times
        // 100, rounded, so 0.5 gives 50.
        return new HSB((double) hsv[0], (double) hsv[1], (double) Math.round(rgb[2] * 100));
    }

    public static String toHexString(int color) {
        // The mask drops alpha and %06X pads to six uppercase digits, so 0xFF00FF00 becomes
        // "#00FF00".
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public static int colorForTemperature(int temperature) {
        // Values outside 2700-6500 inclusive select the other table; 2000 passes true, 4000 passes
        // false.
        boolean useWindowsTable = temperature > 6500 || temperature < 2700;
        return WhiteGradientView.nearestColorRgb(
                ColorTempTable.create(useWindowsTable),
                temperature
        );
    }
}
