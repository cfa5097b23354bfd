package com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result

import com.google.gson.annotations.SerializedName

/**
 * Energy use of a plug: runtime (minutes) and energy (Wh) of today and of the month, the current
 * power (mW), the electricity charges, and the power samples of the past 24 hours, past 7 days
 * (one list of hourly samples a day) and past 30 days, read at the device's local time.
 */
data class EnergyUsageResult(
    @SerializedName("today_runtime")
    val todayRuntime: Int = 0,
    @SerializedName("month_runtime")
    val monthRuntime: Int = 0,
    @SerializedName("today_energy")
    val todayEnergy: Int = 0,
    @SerializedName("month_energy")
    val monthEnergy: Int = 0,
    @SerializedName("current_power")
    val currentPower: Int = 0,
    @SerializedName("electricity_charge")
    val electricityCharge: List<Int>? = null,
    @SerializedName("local_time")
    val localTimeInMS: Long = 0,
    @SerializedName("past24h")
    val past24h: List<Int>? = null,
    @SerializedName("past7d")
    val past7d: List<List<Int>>? = null,
    @SerializedName("past30d")
    val past30d: List<Int>? = null
) {
    /** Number of hourly samples of the past 7 days. */
    val past7dCount: Int
        get() = past7d?.sumOf { it.size } ?: 0
}
