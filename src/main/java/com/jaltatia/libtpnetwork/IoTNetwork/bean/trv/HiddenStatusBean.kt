/*
 * A Gson-mapped holder for one boolean flag, read from the JSON key hidden.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class HiddenStatusBean(
    @SerializedName("hidden")
    var hidden:Boolean
)
