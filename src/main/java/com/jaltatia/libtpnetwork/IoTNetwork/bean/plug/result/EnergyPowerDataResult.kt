/*
 * Immutable Gson-mapped series: a start and end timestamp as Long, an Int interval and a
 * non-nullable list of Int data points.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result

import com.google.gson.annotations.SerializedName

data class EnergyPowerDataResult(
    @SerializedName("start_timestamp")
    val startTimestamp: Long,
    @SerializedName("end_timestamp")
    val endTimestamp: Long,
    @SerializedName("interval")
    val interval: Int,
    @SerializedName("data")
    val data: List<Int>
)
