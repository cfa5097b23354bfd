/*
 * Holds one light state as nullable fields copied from a LightState, so any value that was missing
 * stays null. isOn, isColorMode and findMatchingPreset turn these nullable values into yes-or-no
 * answers for the screens.
 */
package com.jaltatia.hellotp.features.device.light;

import com.jaltatia.hellotp.model.LightPreferredState;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;

import java.util.List;

/**
 * A light state picked on the scene light screens; passed between screens as JSON.
 */
public class LightStateHolder {

    private Integer colorTemp;
    private Integer hue;
    private Integer saturation;
    private Integer on;
    private Integer brightness;
    private LightMode mode;

    public LightStateHolder(Integer colorTemp, Integer hue, Integer saturation, Integer on, Integer brightness, LightMode mode) {
        this.colorTemp = colorTemp;
        this.hue = hue;
        this.saturation = saturation;
        this.on = on;
        this.brightness = brightness;
        this.mode = mode;
    }

    /**
     * A null state gives a null holder, and the relay state is stored in the on field.
     */
    public static LightStateHolder fromLightState(LightState lightState) {
        if (lightState == null) {
            return null;
        }
        return new LightStateHolder(lightState.getColorTemperature(), lightState.getHue(), lightState.getSaturation(),
                lightState.getRelayState(), lightState.getBrightness(), lightState.getMode());
    }

    public Integer getColorTemp() {
        return colorTemp;
    }

    public Integer getHue() {
        return hue;
    }

    public Integer getSaturation() {
        return saturation;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public boolean isOn() {
        // Only a relay state of exactly 1 counts as on. Null, 0 or any other value counts as off.
        return on != null && on == 1;
    }

    public boolean isCircadianMode() {
        return mode == LightMode.CIRCADIAN;
    }

    /**
     * A color temperature of 0 means the light shows a hue and saturation.
     */
    public boolean isColorMode() {
        // A missing color temperature also counts as color mode.
        return colorTemp == null || colorTemp == 0;
    }

    /**
     * The preset with the same color and brightness, or null.
     */
    public LightPreferredState findMatchingPreset(List<LightPreferredState> presets) {
        if (presets != null) {
            for (LightPreferredState preset : presets) {
                // All four values must match. If this holder has a null hue, saturation, color
                // temperature or brightness, it matches no preset. For example, hue 120,
                // saturation 100, temperature 0 and brightness 50 match only a preset with exactly
                // those four values.
                if (same(preset.getHue(), hue) && same(preset.getSaturation(), saturation)
                        && same(preset.getColorTemp(), colorTemp) && same(preset.getBrightness(), brightness)) {
                    return preset;
                }
            }
        }
        return null;
    }

    /**
     * A null other returns false before the comparison, so a null Integer is never unboxed.
     */
    private static boolean same(int value, Integer other) {
        return other != null && value == other;
    }
}
