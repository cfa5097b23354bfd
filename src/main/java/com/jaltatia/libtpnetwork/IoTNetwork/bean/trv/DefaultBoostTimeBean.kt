/*
 * Carries only the default boost time, read as an Int from the default_boost_time key.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class DefaultBoostTimeBean(
    @SerializedName("default_boost_time")
    val defaultBoostTime: Int
)
