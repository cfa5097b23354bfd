package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * Whether the hub's siren is playing ("on"/"off"), which sound, and the seconds it still has to
 * play; the time left is only reported by the hub, so requests leave it null.
 */
data class HubSirenPlayStatus @JvmOverloads constructor(
    var status: String?,
    @SerializedName("siren_type")
    var sirenType: String?,
    @SerializedName("time_left")
    var timeLeft: Int? = null
)
