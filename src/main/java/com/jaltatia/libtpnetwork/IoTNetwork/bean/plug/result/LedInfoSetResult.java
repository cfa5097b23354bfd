/*
 * Carries an LED result from JSON: a primitive status flag and a nested LedNightModeBean for the
 * night-mode settings.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result;

import com.google.gson.annotations.SerializedName;

public class LedInfoSetResult {
    /**
     * This is a primitive boolean, so a missing led_status key reads as false rather than null.
     */
    @SerializedName("led_status")
    private boolean ledStatus;

    @SerializedName("night_mode")
    private LedNightModeBean nightMode;

    public LedNightModeBean getNightMode() {
        return nightMode;
    }

    public boolean isLedStatus() {
        return ledStatus;
    }

    public void setLedStatus(boolean ledStatus) {
        this.ledStatus = ledStatus;
    }

    public void setNightMode(LedNightModeBean nightMode) {
        this.nightMode = nightMode;
    }
}
