/*
 * Holds one daily history reading of temperature and humidity, each with an exception value, plus
 * its timestamp, mapped by Gson.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.ths.result

import com.google.gson.annotations.SerializedName

data class THSHistoryDataDayBean (

    @SerializedName("temperature")
    var temperature: Float,
    @SerializedName("tempException")
    var tempException: Float,
    @SerializedName("humidity")
    val humidity: Int,
    @SerializedName("hmdtException")
    val hmdtException: Int,
    @SerializedName("timestamp")
    val timeStamp: Long
)
