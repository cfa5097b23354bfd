package com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.result;

import com.google.gson.annotations.SerializedName;

/** Result of get_rt_battery_info: whether the battery allows a firmware upgrade now. */
public class RealTimeBatteryInfoResult {
    @SerializedName("allow_upgrade")
    private boolean allowUpgrade;

    public boolean getAllowUpgrade() {
        return allowUpgrade;
    }
}
