/*
 * Holds one indexed day of history with optional reading and event lists; tempHmdtList is read
 * from the tempHmdtHeatList key.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class DayHistoryData(
    @SerializedName("index")
    val index: Int,
    @SerializedName("tempHmdtHeatList")
    val tempHmdtList: List<TempHmdtItem>?,
    @SerializedName("eventList")
    val eventList: List<EventItem>?
)
