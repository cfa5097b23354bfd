/*
 * Holds a mutable hue, saturation and brightness triple as nullable Doubles. The constructor and
 * the setters store values with no range check or conversion, so any scale or null is kept as
 * given.
 */
package com.midetec.common.color;

public class HSB {
    private Double hue;
    private Double saturation;
    private Double brightness;

    public HSB(Double hue, Double saturation, Double brightness) {
        this.hue = hue;
        this.saturation = saturation;
        this.brightness = brightness;
    }

    public Double getBrightness() {
        return brightness;
    }

    public Double getHue() {
        return hue;
    }

    public Double getSaturation() {
        return saturation;
    }

    public void setBrightness(Double brightness) {
        this.brightness = brightness;
    }

    public void setHue(Double hue) {
        this.hue = hue;
    }

    public void setSaturation(Double saturation) {
        this.saturation = saturation;
    }
}
