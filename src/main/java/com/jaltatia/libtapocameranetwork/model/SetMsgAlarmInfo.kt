/*
 * Carries alarm settings under their JSON keys; every field is nullable, defaults to null, and all
 * except the mode list are strings.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class SetMsgAlarmInfo @JvmOverloads constructor(
    @SerializedName("enabled") val enabled: String? = null,
    @SerializedName("alarm_type") val alarmType: String? = null,
    @SerializedName("alarm_mode") val alarmMode: List<String>? = null,
    @SerializedName("light_type") val lightType: String? = null,
    @SerializedName("sound_alarm_enabled") val soundAlarmEnabled: String? = null,
    @SerializedName("light_alarm_enabled") val lightAlarmEnabled: String? = null,
    @SerializedName("alarm_volume") val alarmVolume: String? = null,
    @SerializedName("alarm_duration") val alarmDuration: String? = null,
)
