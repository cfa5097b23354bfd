/*
 * Wraps the nullable "pairing_device_list" array of pairing entries for Gson decoding.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

data class AddPairingDeviceListResult(
    @SerializedName("pairing_device_list")
    val pairingDeviceList: List<AddPairingDeviceInfo>?,
)
