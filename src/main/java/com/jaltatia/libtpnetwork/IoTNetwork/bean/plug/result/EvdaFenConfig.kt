/*
 * Immutable charging settings mapped by Gson: an enable flag plus power, time and type values.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result

import com.google.gson.annotations.SerializedName

/**
 * Defaults apply only when Kotlin code omits those arguments; Gson builds the object without
 * calling this constructor, so missing keys give 0 or null.
 */
data class EvdaFenConfig(
    @SerializedName("charging_enabled") val enable: Boolean,
    @SerializedName("charging_power") val power: Int = DEFAULT_POWER,
    @SerializedName("charging_time") val time: Int = DEFAULT_TIME,
    @SerializedName("type") val type: Int? = DEFAULT_TYPE
) {
    companion object {
        const val DEFAULT_POWER = 4
        const val DEFAULT_TIME = 60
        const val DEFAULT_TYPE = 0
    }
}
