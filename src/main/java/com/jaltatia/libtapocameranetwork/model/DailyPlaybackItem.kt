/*
 * One playback segment: start and end times as Long, and a type read from the vedio_type key.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class DailyPlaybackItem(val startTime: Long,
                             val endTime: Long,
                             @SerializedName("vedio_type")val type: String)
