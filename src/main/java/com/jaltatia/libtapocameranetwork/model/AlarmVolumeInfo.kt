/*
 * Gson model for alarm volume and duration; either one is null when its key is absent from the
 * JSON.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class AlarmVolumeInfo(
        @SerializedName("alarm_volume")
        val volume: String?,
        @SerializedName("alarm_duration")
        val duration: Int?
)
