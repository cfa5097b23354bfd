/*
 * Playback query filter for one date, defaulting to channel 0 and an index range of 0 to 99.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class DailyPlaybackFilter(
    val id: Int,
    val channel: Int = 0,
    @SerializedName("start_index") val startIndex: Int = 0,
    @SerializedName("end_index") val endIndex: Int = 99,
    val date: String
) {
    constructor(userId: Int, date: String):
            this(id = userId, date = date)
    /**
     * Keeps channel at 0 but overrides the index range.
     */
    constructor(userId: Int, date: String, start: Int, end: Int):
            this(userId, 0, start, end, date)
}
