package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * A doorbell ring state sent to the device: status "1" while answered, "0" otherwise, with the
 * time of the change in seconds.
 */
data class RingUpdateStatus(
    @SerializedName("status")
    val status: String,
    @SerializedName("timestamp")
    val timestamp: Long
)
