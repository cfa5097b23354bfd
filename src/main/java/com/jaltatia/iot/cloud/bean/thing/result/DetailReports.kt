/*
 * Holds a report list with its start index, sum and timestamp, plus optional month and year
 * history lists.
 */
package com.jaltatia.iot.cloud.bean.thing.result

import com.google.gson.annotations.SerializedName

data class DetailReports(
    var startIndex: Int?,
    var sum: Int?,
    var reportList: List<Report>?,
    var timestamp: Number?,
    // Additional historical data
    @SerializedName("month")
    val monthHistoryData: List<MonthOrYearTempItem>? = null,
    @SerializedName("year")
    val yearHistoryData: List<MonthOrYearTempItem>? = null,
)
