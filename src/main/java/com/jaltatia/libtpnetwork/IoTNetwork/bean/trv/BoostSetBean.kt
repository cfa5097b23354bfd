/*
 * Carries a boost on/off flag and an optional boost time; by default, Gson leaves out a null
 * boostTime when serializing.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class BoostSetBean(
    @SerializedName("enable")
    val enable: Boolean,
    @SerializedName("boost_time")
    var boostTime: Int? = null
)
