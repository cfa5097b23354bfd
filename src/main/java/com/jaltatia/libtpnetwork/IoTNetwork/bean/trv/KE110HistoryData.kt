/*
 * Gson-mapped history sets: past24 and day lists of DayHistoryData, plus nullable month and year
 * lists of MonthOrYearItem.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

/**
 * Gson does not call Kotlin constructors, so a missing past24 or day key can still give null.
 */
data class KE110HistoryData(
    @SerializedName("past24")
    val past24: List<DayHistoryData> = listOf(),
    @SerializedName("day")
    val day: List<DayHistoryData> = listOf(),
    @SerializedName("month")
    val monthHistoryData: List<MonthOrYearItem>?,
    @SerializedName("year")
    val yearHistoryData: List<MonthOrYearItem>?
)
