/*
 * Bundles high and low humidity values, each with its matching exception values.
 */
package com.jaltatia.iot.kasadevices.kasatrv.utils

data class HumidityBarData(
    val highHumidity: ArrayList<Float>,
    val lowHumidity: ArrayList<Float>,
    val highHumidityException: ArrayList<Float>,
    val lowHumidityException: ArrayList<Float>,
)
