/*
 * Maps a season's JSON settings through Gson: a period list, three nullable peak values, and
 * separate weekday and weekend lists, with a no-argument constructor that builds default values.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result

import com.google.gson.annotations.SerializedName

data class SeasonConfig(
    @SerializedName("period")
    var period: ArrayList<Int>,
    @SerializedName("offpeak")
    var offPeak: Int?,
    @SerializedName("midpeak")
    var midPeak: Int?,
    @SerializedName("onpeak")
    var onPeak: Int?,
    @SerializedName("weekday_config")
    var weekdayConfig: ArrayList<Int>,
    @SerializedName("weekend_config")
    var weekendConfig: ArrayList<Int>
) {
    // Defaults: four zero periods, zero peaks and 24 entries of 1 for weekday and weekend
    constructor() : this(
        arrayListOf(0, 0, 0, 0),
        0,
        0,
        0,
        ArrayList(24),
        ArrayList(24)
    ) {
        // ArrayList(24) only reserves capacity and starts empty, so this loop is what gives both
        // lists their 24 entries.
        for (i in 0 until 24) {
            weekdayConfig.add(1)
            weekendConfig.add(1)
        }
    }
}
