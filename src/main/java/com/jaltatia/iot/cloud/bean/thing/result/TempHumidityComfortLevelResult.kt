/*
 * Comfort result with two integer comfort levels and a pmv float, each bound to its JSON key.
 */
package com.jaltatia.iot.cloud.bean.thing.result

import com.google.gson.annotations.SerializedName

data class TempHumidityComfortLevelResult(
    @SerializedName("humidityComfort") val humidityComfort: Int,
    @SerializedName("thermalComfort") val thermalComfort: Int,
    @SerializedName("pmv") val pmv: Float
)
