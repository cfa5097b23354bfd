/*
 * Wraps one child camera's device ID, serialized under "device_id".
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class SingleChildCameraDeviceId(
    @SerializedName("device_id")
    val deviceId: String,
)
