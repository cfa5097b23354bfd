/*
 * Mutable data class holding one current_power integer read by Gson.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result

import com.google.gson.annotations.SerializedName

data class CurrentPowerResult(
    @SerializedName("current_power")
    var currentPower: Int
)
