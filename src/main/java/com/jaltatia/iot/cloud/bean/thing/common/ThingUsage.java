package com.jaltatia.iot.cloud.bean.thing.common;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyUsageResult;

/** A thing's usage (get_device_usage or the cloud's usage): time switched on and power used. */
public class ThingUsage {
    @SerializedName(value = "timeUsage", alternate = {"time_usage"})
    private ThingUsageDetail timeUsage;
    @SerializedName(value = "powerUsage", alternate = {"power_usage"})
    private ThingUsageDetail powerUsage;
    /** The current power (mW) read with the usage, as in a plug's energy usage. */
    @SerializedName(value = "energyUsage", alternate = {"energy_usage"})
    private EnergyUsageResult energyUsage;

    public ThingUsageDetail getTimeUsage() {
        return timeUsage;
    }

    public void setTimeUsage(ThingUsageDetail timeUsage) {
        this.timeUsage = timeUsage;
    }

    public ThingUsageDetail getPowerUsage() {
        return powerUsage;
    }

    public EnergyUsageResult getEnergyUsage() {
        return energyUsage;
    }
}
