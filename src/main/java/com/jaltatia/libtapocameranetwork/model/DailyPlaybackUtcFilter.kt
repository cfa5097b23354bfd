/*
 * Playback query filter bounded by start and end timestamps instead of a date, with channel 0 and
 * an index range of 0 to 99 by default.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class DailyPlaybackUtcFilter(
    val id: Int,
    @SerializedName("start_time") val startTime: Long,
    @SerializedName("end_time") var endTime: Long,
    val channel: Int = 0,
    @SerializedName("start_index") val startIndex: Int = 0,
    @SerializedName("end_index") val endIndex: Int = 99
) {
    constructor(userId: Int, startTime: Long, endTime: Long):
            this(userId, startTime, endTime, 0, 0, 99)
    /**
     * Sets a custom index range while channel stays 0.
     */
    constructor(userId: Int, startTime: Long, endTime: Long, startIndex: Int, endIndex: Int):
            this(userId, startTime, endTime, 0, startIndex, endIndex)
}
