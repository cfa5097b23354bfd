/*
 * A Gson-mapped event that pairs a list of device-state strings with a Long timestamp.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class EventItem (
    @SerializedName("deviceState")
    val deviceState:List<String>,
    @SerializedName("timestamp")
    val timestamp:Long,

)
