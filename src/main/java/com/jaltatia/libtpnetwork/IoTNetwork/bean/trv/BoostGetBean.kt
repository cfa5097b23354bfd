package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

/**
 * boostEndTime is read from the "boost_remain_time" key; callers use it as the boost end time in
 * epoch seconds (see getDurationFromEndTime).
 */
data class BoostGetBean(
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("boost_time")
    val boostTime: Int,
    @SerializedName("boost_remain_time")
    val boostEndTime: Long,
)
