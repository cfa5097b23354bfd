/*
 * Gson-mapped time-of-use settings, with one season config under each of the summer and winter
 * keys.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result

import com.google.gson.annotations.SerializedName

data class TimeOfUseConfig(
    @SerializedName("summer")
    val summerConfig: SeasonConfig,
    @SerializedName("winter")
    var winterConfig: SeasonConfig
)
