/*
 * Gson-mapped snapshot playback entry, with the JSON field alarm_type read into type.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class SnapshotPlaybackItem(
    @SerializedName("start_time")
    val startTime: Long,
    @SerializedName("end_time")
    val endTime: Long,
    @SerializedName("alarm_type")
    val type: Int,
    @SerializedName("file_id")
    val fileId: String = ""
) {
    /**
     * Derives fileId from the start time, so startTime 1700000000 gives fileId "1700000000".
     */
    constructor(startTime: Long, endTime: Long, type: Int): this(startTime, endTime, type, startTime.toString())
}
