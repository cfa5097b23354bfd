/*
 * Per-period temperature, humidity and heating figures keyed by a required timestamp. Unspecified
 * fields default to -1000, except the two temperature exceptions, which default to 0.
 */
package com.jaltatia.iot.kasadevices.kasatrv.utils

data class MonthOrYearItemLocal(
    val tempMax: Float = -1000f,
    val tempMin: Float = -1000f,
    val hmdtMax: Int = -1000,
    val hmdtMin: Int = -1000,
    val heatingSum: Int = -1000,
    val timestamp: Long,

    val tempMaxException: Float = 0f,
    val tempMinException: Float = 0f,
    val hmdtMaxException: Int = -1000,
    val hmdtMinException: Int = -1000
)
