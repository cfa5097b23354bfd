/*
 * Gson model of a page of child devices; child_device_list is null when absent.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

data class ChildDeviceList(
        @SerializedName("start_index") val startIndex: Int,
        val sum: Int,
        @SerializedName("child_device_list") val childDeviceList: List<ChildBasicInfo>?
) {
}
