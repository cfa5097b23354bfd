/*
 * Gson-mapped summary of one month or year period: maximum and minimum temperature and humidity, a
 * heating total, the period timestamp, and an exception value paired with each of the four
 * extremes.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class MonthOrYearItem(
    @SerializedName("tempMax")
    val tempMax: Int,
    @SerializedName("tempMin")
    val tempMin: Int,
    @SerializedName("hmdtMax")
    val hmdtMax: Int,
    @SerializedName("hmdtMin")
    val hmdtMin: Int,
    @SerializedName("heatingSum")
    val heatingSum: Int,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("tempMaxException")
    val tempMaxException: Int,
    @SerializedName("tempMinException")
    val tempMinException: Int,
    @SerializedName("hmdtMaxException")
    val hmdtMaxException: Int,
    @SerializedName("hmdtMinException")
    val hmdtMinException: Int
) {
}
