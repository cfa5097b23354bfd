package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

/**
 * Pairing Device List
 */
data class PairingDeviceList(
    @SerializedName("pairing_device_list")
    val pairingDeviceList: List<PairingDeviceInfo>?
)
