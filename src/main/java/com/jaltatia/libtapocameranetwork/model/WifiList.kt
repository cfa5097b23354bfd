package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The camera's Wi-Fi scan: whether the scan is complete and the networks it found.
 */
data class WifiList(
    @SerializedName("scan_done")
    val scanDone: Boolean,
    @SerializedName("ap_list")
    val apList: List<Wifi>
)
