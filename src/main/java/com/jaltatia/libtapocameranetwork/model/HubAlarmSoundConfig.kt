package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The sound a hub plays for an alarm: its siren volume and siren type.
 */
data class HubAlarmSoundConfig(
    @SerializedName("siren_volume")
    var sirenVolume: Int,
    @SerializedName("siren_type")
    var sirenType: String
)
