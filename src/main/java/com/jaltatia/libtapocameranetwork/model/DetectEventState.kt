package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * Detection Event State
 */
data class DetectEventState(
    @SerializedName("is_video_ready")
    val isVideoReady: Boolean,
    @SerializedName("is_event_finish")
    val isEventFinish: Boolean
)
