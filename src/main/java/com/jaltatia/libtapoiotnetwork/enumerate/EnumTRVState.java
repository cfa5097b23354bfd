/*
 * States a valve reports in its trv_states list, which SubDeviceRunningInfoResult reads. Gson maps
 * each string to a constant through its @SerializedName, so these names must match the protocol
 * exactly.
 */
package com.jaltatia.libtapoiotnetwork.enumerate;

import com.google.gson.annotations.SerializedName;

/**
 * States a thermostatic radiator valve reports in its trv_states list.
 */
public enum EnumTRVState {
    @SerializedName("boost")
    BOOST,
    @SerializedName("device_error")
    DEVICE_ERROR,
    @SerializedName("frost_protection")
    FROST_PROTECTION,
    @SerializedName("heating")
    HEATING,
    @SerializedName("hold_on")
    HOLD_ON,
    @SerializedName("low_battery")
    LOW_BATTERY,
    @SerializedName("progress_calibration")
    PROGRESS_CALIBRATION,
    @SerializedName("removing_scale")
    REMOVING_SCALE,
    @SerializedName("shutdown")
    SHUTDOWN,
    @SerializedName("window_open")
    WINDOW_OPEN
}
