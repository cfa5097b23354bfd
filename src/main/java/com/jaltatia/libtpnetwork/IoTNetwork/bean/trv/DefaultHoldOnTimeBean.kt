/*
 * Carries only the default hold-on time, read as an Int from the default_hold_on_time key.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class DefaultHoldOnTimeBean(
    @SerializedName("default_hold_on_time")
    val defaultHoldOnTime: Int
)
