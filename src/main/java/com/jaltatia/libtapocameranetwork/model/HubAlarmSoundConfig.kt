package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The sound the hub plays when a camera paired to it raises an alarm: its volume and siren type.
 */
data class HubAlarmSoundConfig(
    @SerializedName("siren_volume")
    var sirenVolume: Int?,
    @SerializedName("siren_type")
    var sirenType: String?
)
