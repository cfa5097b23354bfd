/*
 * Holds quick-response audio capability values, each read by Gson from a snake_case key into a
 * nullable string.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing key leaves that property null; the count and duration
 * limits stay strings.
 */
data class QuickRespCapability(

        @SerializedName("usr_def_audio_support")
        var usrDefAudioSupport: String? = null,

        @SerializedName("start_file_id")
        var startFileID: String? = null,

        @SerializedName("audio_type")
        var audioType: String? = null,

        @SerializedName("usr_def_audio_max_num")
        var usrDefAudioMaxNum: String? = null,

        @SerializedName("read_only_audio_max_num")
        var readAudioOnlyNumber: String? = null,

        @SerializedName("usr_def_audio_max_duration")
        var usrDefAudioDurationInSecond: String? = null)
