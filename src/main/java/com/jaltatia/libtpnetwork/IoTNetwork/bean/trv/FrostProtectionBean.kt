/*
 * Gson-mapped frost protection setting, made of an integer minimum temperature and a nullable unit
 * string.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class FrostProtectionBean(
    @SerializedName("min_temp")
    var minTemp:Int,
    @SerializedName("temp_unit")
    var tempUnit:String?
)
