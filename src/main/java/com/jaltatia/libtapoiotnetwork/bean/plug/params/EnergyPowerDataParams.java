package com.jaltatia.libtapoiotnetwork.bean.plug.params;

import com.google.gson.annotations.SerializedName;

/**
 * The range of energy or power samples asked of a plug: start and end in epoch seconds, and the
 * spacing of the samples in minutes.
 */
public class EnergyPowerDataParams {

    @SerializedName("start_timestamp")
    private final long startTimestamp;

    @SerializedName("end_timestamp")
    private final long endTimestamp;

    @SerializedName("interval")
    private final int interval;

    public EnergyPowerDataParams(long startTimestamp, long endTimestamp, int interval) {
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.interval = interval;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public int getInterval() {
        return interval;
    }
}
