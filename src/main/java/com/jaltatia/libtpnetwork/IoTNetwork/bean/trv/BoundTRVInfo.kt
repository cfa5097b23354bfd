/*
 * Maps a list of bound device strings and a hidden flag; each stays null when its key is absent.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.trv

import com.google.gson.annotations.SerializedName

data class BoundTRVInfo(
    @SerializedName("bound_device_list")
    var boundDeviceList: List<String>? = null,
    @SerializedName("hidden")
    var hidden: Boolean? = null
)
