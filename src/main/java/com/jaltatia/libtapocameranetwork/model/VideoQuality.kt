package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The camera's video quality section of a reply: the resolution, HDR mode and frame rate one
 * stream runs at, chosen among those its VideoCapability lists.
 */
data class VideoQuality @JvmOverloads constructor(
    val resolution: String?,
    val hdr: String?,
    @SerializedName("frame_rate") val frameRate: String? = null
) {
    fun isHDROn(): Boolean = hdr?.let { OptionSwitch.isOn(it) } ?: false
}
