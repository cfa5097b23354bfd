/*
 * Holds device time data for Gson: search and update timestamps, a list of long values, a UTC
 * time, the device time zone and local time.
 */
package com.jaltatia.iot.Utils.care.cache

import com.google.gson.annotations.SerializedName
import java.util.TimeZone

class DeviceTimeCache {

    @SerializedName("searchTimeStamp")
    var searchTimeStamp = 0L

    @SerializedName("updateTimeStamp")
    var updateTimeStamp = 0L

    @SerializedName("dataList")
    val dataList: ArrayList<Long> = ArrayList()

    @SerializedName("utcTime")
    var utcTime = 0L

    /**
     * Defaults to the JVM's default time zone id at construction.
     */
    @SerializedName("deviceTimeZone")
    var deviceTimeZone: String = TimeZone.getDefault().id

    @SerializedName("deviceLocalTime")
    var deviceLocalTime: String? = "null"
}
