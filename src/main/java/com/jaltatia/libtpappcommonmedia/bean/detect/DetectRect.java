/*
 * Holds one detection rectangle: its position and size, a detection category, two pixel
 * dimensions, a pixels count and a color int. Both constructors store the arguments as given, and
 * the shorter one fills pixels and color with fixed defaults.
 */
package com.jaltatia.libtpappcommonmedia.bean.detect;

import android.graphics.Color;

public class DetectRect {

    public int x;
    public int y;
    public int width;
    public int height;
    public DetectType type;
    public int pixelOfWidth;
    public int pixelOfHeight;
    public int pixels;
    public int color;

    public DetectRect(int x, int y, int w, int h, int type, int pixelOfWidth, int pixelOfHeight) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
        // DetectType.valueOf returns null for any code outside 1 to 7, so type can be null here
        // and in the other constructor.
        this.type = DetectType.valueOf(type);
        this.pixelOfWidth = pixelOfWidth;
        this.pixelOfHeight = pixelOfHeight;
        // These are the defaults when the caller gives none: pixels is 3 and color comes from a
        // fixed hex string parsed by Color.parseColor.
        pixels = 3;
        color = Color.parseColor("#FF1BCBFF");
    }

    public DetectRect(int x, int y, int w, int h, int type, int pixelOfWidth, int pixelOfHeight, int pixels, int color) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
        this.type = DetectType.valueOf(type);
        this.pixelOfWidth = pixelOfWidth;
        this.pixelOfHeight = pixelOfHeight;
        this.pixels = pixels;
        this.color = color;
    }

}
