/*
 * Holds one integer that Gson reads from the "max_power" JSON field.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result

import com.google.gson.annotations.SerializedName

data class MaxPowerResult(
    @SerializedName("max_power")
    var maxPower: Int
)
