package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * Holds the child camera identifiers a request covers, under the key "device_id" as SingleChildCameraDeviceId.
 */
data class MultiChildCameraDeviceId(
    @SerializedName("device_id")
    val deviceId: List<String>,
)
