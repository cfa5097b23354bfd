/*
 * Gson-mapped pair of the last battery use time and an alarm event count, both nullable.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class BatteryUseTime(
    @SerializedName("last_battery_use_time")
    val useTime: Long?,
    @SerializedName("alarm_event_num")
    val alarmEventNum: Int?
)
