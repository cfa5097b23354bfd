/*
 * Keeps one color in up to three forms: hex text, RGB and HSB. Each setter writes only its own
 * field, so nothing keeps the three in agreement.
 */
package com.midetec.device.capability.states.model;

import com.midetec.common.color.HSB;
import com.midetec.common.color.RGB;

public class Color {
    private String hex;
    private RGB rgb;
    private HSB hsb;

    public String getHex() {
        return hex;
    }

    public HSB getHsb() {
        return hsb;
    }

    public RGB getRgb() {
        return rgb;
    }

    public void setHex(String hex) {
        this.hex = hex;
    }

    public void setHsb(HSB hsb) {
        this.hsb = hsb;
    }

    public void setRgb(RGB rgb) {
        this.rgb = rgb;
    }
}
