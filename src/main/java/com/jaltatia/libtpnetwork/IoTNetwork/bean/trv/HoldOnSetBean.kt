/*
 * A Gson-mapped hold-on request; holdOnTime defaults to null, and Gson leaves out null fields by
 * default.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class HoldOnSetBean(
    @SerializedName("enable")
    val enable:Boolean,
    @SerializedName("hold_on_time")
    var holdOnTime:Int? = null
)
