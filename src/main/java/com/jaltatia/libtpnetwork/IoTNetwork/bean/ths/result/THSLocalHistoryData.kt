/*
 * Holds a Gson-mapped 24-hour snapshot of temperature and humidity readings, each with a matching
 * exception list, together with a local time and a temperature unit.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.ths.result

import com.google.gson.annotations.SerializedName

/**
 * Each list is decoded from its snake_case key as given; nothing here checks that the lists share
 * a length or order.
 */
data class THSLocalHistoryData(
    @SerializedName(value = "local_time")
    val localTime: Long,
    @SerializedName(value = "temp_unit")
    val tempUnit: String,
    @SerializedName(value = "past24h_temp")
    val past24hTemp: ArrayList<Float>,
    @SerializedName(value = "past24h_temp_exception")
    val past24hTempException: ArrayList<Float>,
    @SerializedName(value = "past24h_humidity")
    val past24hHumidity: ArrayList<Int>,
    @SerializedName(value = "past24h_humidity_exception")
    val past24hHumidityException: ArrayList<Int>
)
