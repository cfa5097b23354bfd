/*
 * Alarm settings mapped to snake_case JSON keys by Gson; every value except the mode list is a
 * non-null string, even flags, volume and duration.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class Chn1MsgAlarmInfo(
    var enabled: String,
    @SerializedName("alarm_mode")
    var alarmMode: List<String>?,
    @SerializedName("alarm_type")
    var alarmType: String,
    @SerializedName("light_type")
    var lightType: String,
    @SerializedName("light_alarm_enabled")
    var lightAlarmEnabled: String,
    @SerializedName("sound_alarm_enabled")
    var soundAlarmEnabled: String,
    @SerializedName("alarm_volume")
    var alarmVolume: String,
    @SerializedName("alarm_duration")
    var alarmDuration: String,

) {
    /**
     * Takes alarmType first, unlike the primary constructor, so named arguments route each value;
     * the light, sound, volume and duration fields get empty strings so that every non-null
     * property still has a value.
     */
    constructor(
        alarmType: String,
        modes: List<String>,
        enabled: String,
        lightType: String) : this(
        enabled = enabled,
        alarmMode =  modes,
        alarmType =  alarmType,
        lightType =  lightType,
        lightAlarmEnabled = "",
        soundAlarmEnabled = "",
        alarmVolume = "",
        alarmDuration = ""
    )
}
