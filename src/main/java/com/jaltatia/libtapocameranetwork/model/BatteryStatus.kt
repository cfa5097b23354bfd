/*
 * Holds a battery status record filled by Gson from snake_case keys, with every field nullable and
 * defaulting to null. Companion helpers classify a plain battery percentage against fixed
 * thresholds, independent of any instance.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class BatteryStatus(
    @SerializedName("power_mode")
    val powerMode: String? = null,
    @SerializedName("battery_percent")
    var batteryPercent: Int? = null,
    @SerializedName("battery_charging")
    val batteryCharging: String? = null,
    @SerializedName("battery_voltage")
    val batteryVoltage: Int? = null,
    @SerializedName("battery_capacity")
    val batteryCapacity: Int? = null,
    @SerializedName("battery_temperature")
    val batteryTemperature: Int? = null,
    @SerializedName("battery_vendor")
    val batteryVendor: String? = null,
    @SerializedName("battery_model")
    val batteryModel: String? = null,
    @SerializedName("low_battery")
    val lowBattery: Boolean? = null,
    @SerializedName("battery_overheated")
    val batteryOverheated: Boolean? = null
) {
    companion object {
        /**
         * A percentage of exactly 20 still counts as low, because isLowBattery compares with <=.
         */
        const val LOW_BATTERY_THRESHOLD = 20
        /**
         * Firmware updates are blocked strictly below 10, so a reading of 10 still allows an
         * update.
         */
        const val DISALLOW_UPDATE_BATTERY_THRESHOLD = 10
        @JvmStatic
        fun isBatteryEmpty(batPercent: Int): Boolean{
            // Zero or any negative percentage counts as empty.
            return batPercent <= 0
        }

        @JvmStatic
        fun isDisallowFirmwareUpdate(batPercent: Int): Boolean {
            return batPercent < DISALLOW_UPDATE_BATTERY_THRESHOLD
        }

        @JvmStatic
        fun isLowBattery(batPercent: Int): Boolean {
            return batPercent <= LOW_BATTERY_THRESHOLD
        }
    }
}
