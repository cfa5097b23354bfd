/*
 * Gson-mapped record pairing a device_id with its used_space, both kept as strings.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class SingleChildCameraSDCardInfo(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("used_space")
    val usedSpace: String
)
