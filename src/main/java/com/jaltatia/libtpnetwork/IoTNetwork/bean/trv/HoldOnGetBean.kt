/*
 * Gson-mapped hold-on state; the Long property holdOnEndTime is filled from the JSON key
 * hold_on_remain_time.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class HoldOnGetBean(
    @SerializedName("enable")
    val enable:Boolean,
    @SerializedName("hold_on_time")
    val holdOnTime:Int,
    @SerializedName("hold_on_remain_time")
    val holdOnEndTime:Long
)
