/*
 * Holds one monthly or yearly history entry: temperature and humidity maxima and minima with
 * matching exception values and a timestamp, mapped from JSON by Gson.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.ths.result

import com.google.gson.annotations.SerializedName

/**
 * THSHistoryData uses this type for both its month and year lists.
 */
data class THSHistoryDataMonthYearBean (

    @SerializedName("tempMax")
    var tempMax: Float,
    @SerializedName("tempMin")
    var tempMin: Float,
    @SerializedName("hmdtMax")
    val hmdtMax: Int,
    @SerializedName("hmdtMin")
    val hmdtMin: Int,
    @SerializedName("timestamp")
    val timeStamp: Long,
    @SerializedName("tempMaxException")
    var tempMaxException: Float,
    @SerializedName("tempMinException")
    var tempMinException: Float,
    @SerializedName("hmdtMaxException")
    val hmdtMaxException: Int,
    @SerializedName("hmdtMinException")
    val hmdtMinException: Int
    )
