package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * alarm capability of the camera, contains default alarm list and user-defined audio support info
 */
data class AlarmCapability(
    @SerializedName("alarm_type") val defaultAlarmList: List<String>,
    @SerializedName("event_separate_audio_alarm_support") val eventSeparateSupport: String,
    @SerializedName("usr_def_audio_alarm_support") val usrDefAudioSupport: String,
    @SerializedName("usr_def_start_file_id") val usrDefAudioStartId: String,
    @SerializedName("usr_def_audio_alarm_max_num") val usrDefAudioMaxNum: String,
    @SerializedName("usr_def_audio_type") val usrDefAudioType: String,
    @SerializedName("usr_def_audio_max_duration") val usrDefAudioMaxDuration: String,
    @SerializedName("alarm_volume_support") val audioVolumeSupport: String,
    @SerializedName("alarm_duration_support") val audioDurationSupport: String,
    @SerializedName("alert_event_type_support") val alertEventTypeSupport: String
)
