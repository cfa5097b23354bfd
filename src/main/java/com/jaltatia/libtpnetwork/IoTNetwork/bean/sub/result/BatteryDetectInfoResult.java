package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.result;

import com.google.gson.annotations.SerializedName;

/** Result of get_battery_detect_info: whether the sub device's battery is low. */
public class BatteryDetectInfoResult {
    @SerializedName("is_low")
    private boolean isLow;

    public BatteryDetectInfoResult(boolean isLow) {
        this.isLow = isLow;
    }

    public boolean isLow() {
        return isLow;
    }
}
