package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The seconds a manually started floodlight stays lit, as the device answers a manual start or stop.
 */
data class ManualFloodOpTimer(
    @SerializedName("timer")
    var timer: Int
)
