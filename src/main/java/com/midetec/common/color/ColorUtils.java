package com.midetec.common.color;

/**
 * Converts colours between hex text, RGB and HSB/HSV; HSB values are fractions from 0 to 1.
 */
public class ColorUtils {

    public static RGB hexToRgb(String hex) {
        String digits = hex.startsWith("#") ? hex.substring(1) : hex;
        int value = Integer.parseInt(digits, 16);
        return new RGB((value >> 16) & 0xFF, (value >> 8) & 0xFF, value & 0xFF);
    }

    public static float[] rgbToHsb(RGB rgb) {
        int r = rgb.getRed();
        int g = rgb.getGreen();
        int b = rgb.getBlue();
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        float brightness = max / 255.0f;
        float saturation = max == 0 ? 0 : (float) (max - min) / max;
        float hue = 0;
        if (saturation != 0) {
            float redc = (float) (max - r) / (max - min);
            float greenc = (float) (max - g) / (max - min);
            float bluec = (float) (max - b) / (max - min);
            if (r == max) {
                hue = bluec - greenc;
            } else if (g == max) {
                hue = 2.0f + redc - bluec;
            } else {
                hue = 4.0f + greenc - redc;
            }
            hue = hue / 6.0f;
            if (hue < 0) {
                hue = hue + 1.0f;
            }
        }
        return new float[]{hue, saturation, brightness};
    }

    public static float[] hexToHsb(String hex) {
        return rgbToHsb(hexToRgb(hex));
    }

    public static float[] hexToHsv(String hex) {
        return hexToHsb(hex);
    }

    /**
     * Hue (0-1) and saturation (0-1) of a picked HSV colour as the device's 0-360 hue and 0-100
     * saturation.
     */
    public static int[] toHueSaturation(float[] hsv) {
        return new int[]{Math.round(hsv[0] * 360), Math.round(hsv[1] * 100)};
    }

    public static int[] hsvToRgb(float hue, float saturation, float value) {
        float h = (hue - (float) Math.floor(hue)) * 6.0f;
        float f = h - (float) Math.floor(h);
        float p = value * (1.0f - saturation);
        float q = value * (1.0f - saturation * f);
        float t = value * (1.0f - saturation * (1.0f - f));
        float r;
        float g;
        float b;
        switch ((int) h) {
            case 0:
                r = value; g = t; b = p;
                break;
            case 1:
                r = q; g = value; b = p;
                break;
            case 2:
                r = p; g = value; b = t;
                break;
            case 3:
                r = p; g = q; b = value;
                break;
            case 4:
                r = t; g = p; b = value;
                break;
            default:
                r = value; g = p; b = q;
                break;
        }
        return new int[]{(int) (r * 255.0f + 0.5f), (int) (g * 255.0f + 0.5f), (int) (b * 255.0f + 0.5f)};
    }
}
