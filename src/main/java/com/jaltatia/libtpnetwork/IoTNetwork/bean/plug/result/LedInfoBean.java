/*
 * Holds a device's LED settings as three wire fields: a rule string and two nested beans for
 * brightness and night mode. Each setter replaces its value whole.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result;

import com.google.gson.annotations.SerializedName;

/**
 * A device's LED settings as read and written by the LED pages.
 */
public class LedInfoBean {

    @SerializedName("led_rule")
    private String ledRule;

    @SerializedName("bri_config")
    private BrightnessConfigBean briConfig;

    @SerializedName("night_mode")
    private LedNightModeBean nightMode;

    public LedNightModeBean getNightMode() {
        return nightMode;
    }

    public void setNightMode(LedNightModeBean nightMode) {
        this.nightMode = nightMode;
    }

    public String getLedRule() {
        return ledRule;
    }

    public void setLedRule(String ledRule) {
        this.ledRule = ledRule;
    }

    public BrightnessConfigBean getBriConfig() {
        return briConfig;
    }

    public void setBriConfig(BrightnessConfigBean briConfig) {
        this.briConfig = briConfig;
    }
}
