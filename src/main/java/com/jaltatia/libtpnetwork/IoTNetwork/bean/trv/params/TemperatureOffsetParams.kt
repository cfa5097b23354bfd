/*
 * Pairs an integer temperature offset with its unit string, keyed temp_unit.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.params

import com.google.gson.annotations.SerializedName

data class TemperatureOffsetParams(
    var offset:Int,
    @SerializedName("temp_unit")
    var tempUnit: String
)
