/*
 * Read-only temperature and humidity reading mapped by Gson: integer values with target and
 * exception fields, device state strings and a Long timestamp.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class TempHmdtItem(
    @SerializedName("temperature")
    val temperature: Int,
    @SerializedName("tempTarget")
    val tempTarget: Int,
    @SerializedName("tempException")
    val tempException: Int,
    @SerializedName("humidity")
    val humidity: Int,
    @SerializedName("hmdtException")
    val hmdtException: Int,
    @SerializedName("deviceState")
    val deviceState: List<String>,
    @SerializedName("timestamp")
    val timestamp: Long
)
