package com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result;

import com.google.gson.annotations.SerializedName;

/**
 * A device's LED settings as read and written by the LED pages.
 */
public class LedInfoBean {

    @SerializedName("night_mode")
    private LedNightModeBean nightMode;

    public LedNightModeBean getNightMode() {
        return nightMode;
    }

    public void setNightMode(LedNightModeBean nightMode) {
        this.nightMode = nightMode;
    }
}
