/*
 * Groups temperature and humidity history readings into day, month and year lists mapped from
 * JSON.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.ths.result

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Each list is nullable, so callers must check before reading it.
 */
data class THSHistoryData (

    @SerializedName("day")
    val day: ArrayList<THSHistoryDataDayBean>?,
    @SerializedName("month")
    val month: ArrayList<THSHistoryDataMonthYearBean>?,
    @SerializedName("year")
    val year: ArrayList<THSHistoryDataMonthYearBean>?
)
