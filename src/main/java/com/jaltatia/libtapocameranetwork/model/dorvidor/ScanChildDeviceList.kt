/*
 * Gson model of a child-device scan reply: status, error code with optional message, and a
 * nullable list of ChildBasicInfo.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

data class ScanChildDeviceList(
    @SerializedName("scan_status")
    val scanStatus: String,
    val error: Int,
    @SerializedName("error_msg")
    val errorMsg: String?,
    @SerializedName("child_device_list")
    val childDeviceList: List<ChildBasicInfo>?
)
