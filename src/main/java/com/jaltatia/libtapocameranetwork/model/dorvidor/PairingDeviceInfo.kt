package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

/**
 * Pairing Device Info
 */
data class PairingDeviceInfo(
    @SerializedName("device_model")
    val deviceModel: String,
    val category: String,
    val mac: String
)
