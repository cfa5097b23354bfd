package com.midetec.common.color;

/**
 * Converts colours between hex text, RGB, CIE XYZ (sRGB primaries, D65 white) and HSB/HSV; HSB
 * values are fractions from 0 to 1.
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

    /** CIE XYZ of an sRGB colour (0-255 each); Y runs from 0 to 1. */
    public static double[] rgbToXyz(int[] rgb) {
        double r = toLinear(rgb[0] / 255.0);
        double g = toLinear(rgb[1] / 255.0);
        double b = toLinear(rgb[2] / 255.0);
        return new double[]{
                0.4124 * r + 0.3576 * g + 0.1805 * b,
                0.2126 * r + 0.7152 * g + 0.0722 * b,
                0.0193 * r + 0.1192 * g + 0.9505 * b};
    }

    /** CIE XYZ of an sRGB colour on the 0-100 scale (Y of white is 100). */
    public static double[] rgbToScaledXyz(int[] rgb) {
        double[] xyz = rgbToXyz(rgb);
        return new double[]{xyz[0] * 100, xyz[1] * 100, xyz[2] * 100};
    }

    /** HSV (fractions from 0 to 1) of a CIE XYZ colour whose Y runs from 0 to 1. */
    public static float[] xyzToHsv(double[] xyz) {
        return rgbToHsb(xyzToRgb(xyz[0], xyz[1], xyz[2]));
    }

    /** Hue (0-360), saturation and brightness (0-100) of a CIE XYZ colour on the 0-100 scale. */
    public static int[] xyzToHsb(double[] xyz) {
        float[] hsb = rgbToHsb(xyzToRgb(xyz[0] / 100, xyz[1] / 100, xyz[2] / 100));
        return new int[]{Math.round(hsb[0] * 360), Math.round(hsb[1] * 100), Math.round(hsb[2] * 100)};
    }

    private static RGB xyzToRgb(double x, double y, double z) {
        double r = 3.2406 * x - 1.5372 * y - 0.4986 * z;
        double g = -0.9689 * x + 1.8758 * y + 0.0415 * z;
        double b = 0.0557 * x - 0.2040 * y + 1.0570 * z;
        return new RGB(toChannel(r), toChannel(g), toChannel(b));
    }

    private static double toLinear(double channel) {
        return channel <= 0.04045 ? channel / 12.92 : Math.pow((channel + 0.055) / 1.055, 2.4);
    }

    /** A linear channel back to 0-255 sRGB, colours outside sRGB clipped. */
    private static int toChannel(double linear) {
        double clipped = Math.max(0, Math.min(1, linear));
        double channel = clipped <= 0.0031308 ? clipped * 12.92 : 1.055 * Math.pow(clipped, 1 / 2.4) - 0.055;
        return (int) Math.round(channel * 255);
    }
}
