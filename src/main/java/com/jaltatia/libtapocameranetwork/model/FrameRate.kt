package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The frame rate set for one video stream ("main"), as a decimal string.
 */
data class FrameRate(
    @SerializedName("stream")
    val stream: String?,
    @SerializedName("frame_rate")
    val frameRate: String?
)
