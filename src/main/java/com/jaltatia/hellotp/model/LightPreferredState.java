/*
 * Stores one numbered light preset as hue, saturation, brightness and colour temperature.
 * compareTo and LightStateComparator both order presets by index. Display text comes from
 * SmartBulb and string resources, and JsonIgnore keeps those Context-based methods out of JSON.
 */
package com.jaltatia.hellotp.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;

import app.resources4.StringIds;

import java.io.Serializable;
import java.util.Comparator;

public class LightPreferredState implements Serializable, Comparable<LightPreferredState> {
    public int index, hue, saturation, brightness, colorTemp;

    public LightPreferredState(int index, int hue, int saturation, int brightness, int colorTemp) {
        this.index = index;
        this.hue = hue;
        this.saturation = saturation;
        this.brightness = brightness;
        this.colorTemp = colorTemp;
    }

    public LightPreferredState() {
    }

    @Override
    public int compareTo(LightPreferredState lightState) {
        // A null argument sorts after this object.
        if (lightState == null)
            return -1;
        return index - lightState.index;
    }

    public int getBrightness() {
        return brightness;
    }

    public int getColorTemp() {
        return colorTemp;
    }

    @JsonIgnore
    public String getDisplayName(Context context) {
        return SmartBulb.HSBTToName(context, hue, saturation, brightness, colorTemp);
    }

    public int getHue() {
        return hue;
    }

    public int getIndex() {
        return index;
    }

    @JsonIgnore
    public String getIndexName(Context context) {
        // Shows the zero-based index as one-based, so index 0 reads as preset 1.
        return context.getString(StringIds.bulb_preset, index + 1);
    }

    public int getSaturation() {
        return saturation;
    }

    @JsonIgnore
    public boolean isEqualToDefaultBehavior(LightState defaultBehavior) {
        // Only the index is compared, and the colour values are ignored.
        return index == defaultBehavior.getIndex();
    }

    @JsonIgnore
    public void clonePreset(LightPreferredState state) {
        // Copies all five fields including the index, so this preset also takes the source's
        // position in the ordering.
        this.index = state.index;
        this.hue = state.hue;
        this.saturation = state.saturation;
        this.brightness = state.brightness;
        this.colorTemp = state.colorTemp;
    }

    public static class LightStateComparator implements Comparator<LightPreferredState> {
        @Override
        public int compare(LightPreferredState lhs, LightPreferredState rhs) {
            // Returns -1 whenever either side is null, whichever side it is.
            if (lhs == null || rhs == null)
                return -1;
            return Integer.compare(lhs.index, rhs.index);
        }
    }

}
