/*
 * Carries a scanned child device's "device_id" and category for Gson mapping.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

data class AddScanChildDeviceInfo(
    @SerializedName("device_id")
    val deviceId: String,
    val category: String,
)
