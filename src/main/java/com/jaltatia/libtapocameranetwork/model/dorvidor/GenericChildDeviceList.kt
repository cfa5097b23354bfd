/*
 * Gson model of one page of a child device list, each entry kept as an untyped JsonObject.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

data class GenericChildDeviceList(
    @SerializedName("start_index")
    val startIndex: Int,
    val sum: Int,
    @SerializedName("child_device_list")
    val childDeviceList: List<JsonObject>?
)
