/*
 * Describes one wireless entry; the key_type and signal_level keys map to camelCase properties.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class WirelessConnectedStatus(
    val status: String,
    val ssid: String,
    @SerializedName("key_type")
    val keyType: String,
    @SerializedName("signal_level")
    val signalLevel: Int
)
