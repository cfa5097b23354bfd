/*
 * Carries four mutable float lists: high and low temperatures, each with a matching exception
 * list.
 */
package com.jaltatia.iot.kasadevices.kasatrv.utils

data class TemperatureBarData(
    val highTemp: ArrayList<Float>,
    val lowTemp: ArrayList<Float>,
    val highTempException: ArrayList<Float>,
    val lowTempException: ArrayList<Float>,
)
