package com.jaltatia.iot.kasadevices.kasatrv.utils

/**
 * The four lists are read as parallel series, so they are expected to have equal lengths.
 */
data class HumidityBarData(
    val highHumidity: ArrayList<Int>,
    val lowHumidity: ArrayList<Int>,
    val highHumidityException: ArrayList<Int>,
    val lowHumidityException: ArrayList<Int>,
)
