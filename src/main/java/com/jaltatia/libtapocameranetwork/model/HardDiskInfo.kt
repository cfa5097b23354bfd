package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The camera's hard disk info section of a reply: the card state and its sizes.
 */
data class HardDiskInfo(
    val status: String?,
    @SerializedName("detect_status") val detectStatus: String?,
    @SerializedName("total_space") val totalSpace: String?,
    @SerializedName("video_total_space") val totalVideoSpace: String?,
    @SerializedName("video_free_space") val freeVideoSpace: String?
)
