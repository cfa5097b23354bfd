/*
 * Gson-mapped query for snapshot playback over a start and end time, where channel, start index
 * and end index default to 0, 0 and 99.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class SnapshotPlaybackFilter(
    @SerializedName("start_time")
    val startTime: Long,
    @SerializedName("end_time")
    var endTime: Long,
    val channel: Int = 0,
    @SerializedName("start_index")
    val startIndex: Int = 0,
    @SerializedName("end_index")
    val endIndex: Int = 99
) {
    /**
     * Builds a filter from the time range alone, for callers that cannot use Kotlin default
     * arguments.
     */
    constructor(startTime: Long, endTime: Long) : this(startTime, endTime, 0, 0, 99)
    /**
     * Sets the index window while keeping the channel at 0.
     */
    constructor(startTime: Long, endTime: Long, startIndex: Int, endIndex: Int) : this(startTime, endTime, 0,
            startIndex, endIndex)
}
