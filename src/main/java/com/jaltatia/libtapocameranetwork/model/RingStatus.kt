package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * Whether a doorbell ring is playing ("on"/"off"), which ring type and how long it still plays.
 */
data class RingStatus(
    var status: String?,
    @SerializedName("ring_type")
    var ringType: String?,
    @SerializedName("remaining_time")
    var remainingTime: Int?
) {
    constructor(status: String?, ringType: String?) : this(status, ringType, null)

    constructor(status: String?, remainingTime: Int?) : this(status, null, remainingTime)
}
