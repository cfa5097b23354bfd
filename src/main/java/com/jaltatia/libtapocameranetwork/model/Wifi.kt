package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * A Wi-Fi network the camera is told to join: its SSID and BSSID, key and cipher types and signal
 * as the scan reports them, and the password to join with.
 */
data class Wifi(
    val ssid: String?,
    val bssid: String?,
    @SerializedName("key_type")
    val keyType: Int,
    @SerializedName("cipher_type")
    val cipherType: Int,
    val rssi: Int,
    val password: String?
) {
    /** The same network with the password the user typed. */
    fun connectWithPassword(password: String?): Wifi = copy(password = password)
}
