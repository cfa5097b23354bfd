package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

/**
 * boostEndTime is read from the "boost_remain_time" key despite its name.
 */
data class BoostGetBean(
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("boost_time")
    val boostTime: Int,
    @SerializedName("boost_remain_time")
    val boostEndTime: Long,
)
