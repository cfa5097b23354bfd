/*
 * Carries the default boost time and an optional default boost temperature, which is null when its
 * key is absent.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class DefaultBoostSettingBeanV2(
    @SerializedName("default_boost_time")
    val defaultBoostTime: Int,
    @SerializedName("default_boost_temp")
    val defaultBoostTemp: Int? = null
)
