/*
 * Wraps a temperature unit string that Gson maps to temp_unit.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.params

import com.google.gson.annotations.SerializedName

data class TemperatureUnitParams (
    @SerializedName("temp_unit")
    var tempUnit: String
)
