/*
 * Holds a bulb's brightness presets and saved light states, plus an isSet flag and a local-origin
 * flag. The preset lists start empty, so their getters return non-null lists unless a setter
 * stores null.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb;

import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;

import java.util.ArrayList;
import java.util.List;

public class BrightnessPresetsBean {


    /**
     * presets : {"brightness":[],"states":[]}
     */

    private PresetBean presets;
    private boolean isSet;
    /**
     * transient keeps this flag out of Java serialization, so it must be set again after
     * deserializing.
     */
    private transient boolean isFromLocal;

    public PresetBean getPresets() {
        return presets;
    }

    public boolean isFromLocal() {
        return isFromLocal;
    }

    public boolean isSet() {
        return isSet;
    }

    /**
     * The parameter named isPreset sets isFromLocal, not isSet.
     */
    public void setFromLocal(boolean isPreset) {
        isFromLocal = isPreset;
    }

    public void setPresets(PresetBean presets) {
        this.presets = presets;
    }

    public void setSet(boolean set) {
        isSet = set;
    }

    public static class PresetBean {


        private List<LightStateBean> states = new ArrayList<>();
        private List<Integer> brightness = new ArrayList<>();

        public List<Integer> getBrightness() {
            return brightness;
        }

        public List<LightStateBean> getStates() {
            return states;
        }

        public void setBrightness(List<Integer> brightness) {
            this.brightness = brightness;
        }

        public void setStates(List<LightStateBean> states) {
            this.states = states;
        }
    }
}
