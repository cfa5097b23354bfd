/*
 * Six parallel lists where index i across all of them forms one sample, and both methods append
 * exactly one item to each list to keep their lengths equal.
 */
package com.jaltatia.iot.kasadevices.kasatrv.utils

data class DayHistoryDataLocal(
    val temperatureList: MutableList<Float> = mutableListOf(),
    val temperatureExceptionList: MutableList<Float> = mutableListOf(),
    val humidityList: MutableList<Int> = mutableListOf(),
    val humidityExceptionList: MutableList<Int> = mutableListOf(),
    val targetTempList: MutableList<Float> = mutableListOf(),
    val windowOpenList: MutableList<Boolean> = mutableListOf(),
){
    /** Appends a placeholder entry (-1000 values) marking a missing data point. */
    fun appendPlaceholders() {
        // -1000 marks a missing value in every numeric list, while the window list gets false.
        temperatureList.add(-1000f)
        temperatureExceptionList.add(-1000f)
        humidityList.add(-1000)
        humidityExceptionList.add(-1000)
        targetTempList.add(-1000f)
        windowOpenList.add(false)
    }

    /**
     * Arguments are stored in the same order as the lists, and any direct change to one list must
     * be mirrored in the others.
     */
    fun addEntry(
        temperature: Float,
        temperatureException: Float,
        humidity: Int,
        humidityException: Int,
        targetTemp: Float,
        windowOpen: Boolean,
    ) {
        temperatureList.add(temperature)
        temperatureExceptionList.add(temperatureException)
        humidityList.add(humidity)
        humidityExceptionList.add(humidityException)
        targetTempList.add(targetTemp)
        windowOpenList.add(windowOpen)
    }
}
