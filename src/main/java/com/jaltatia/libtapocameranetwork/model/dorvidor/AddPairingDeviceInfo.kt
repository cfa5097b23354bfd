/*
 * Holds one pairing entry's MAC and an optional error code, read from either "error_code" or
 * "err_code".
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

data class AddPairingDeviceInfo(
    val mac: String,
    @SerializedName(value = "error_code", alternate = ["err_code"])
    val errorCode: Int? = null,
)
