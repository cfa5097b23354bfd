/*
 * Temperature snapshot mapped by Gson to snake_case keys; constructor defaults give zero readings
 * and a control range from 5 to 30.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class TRVCacheTemp(
    @SerializedName("current_temp")
    var currentTemp: Float = 0f,
    @SerializedName("target_temp")
    var targetTemp: Float = 0f,
    @SerializedName("min_control_temp")
    var minControlTemp: Float = 5f,
    @SerializedName("max_control_temp")
    var maxControlTemp: Float = 30f
)
