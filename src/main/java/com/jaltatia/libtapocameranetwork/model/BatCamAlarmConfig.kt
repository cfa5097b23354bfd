/*
 * Holds an alarm configuration whose fields Gson maps to snake_case JSON keys; only enabled is
 * declared non-null, so the other keys may be absent.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class BatCamAlarmConfig(
    var enabled: String,
    @SerializedName("alarm_mode")
    var modes: List<String>?,
    @SerializedName("siren_type")
    var sirenType: String?,
    @SerializedName("light_type")
    var lightType: String?,
    @SerializedName("siren_volume")
    var sirenVolume: String?,
    @SerializedName("siren_duration")
    var sirenDuration: Int?
)
