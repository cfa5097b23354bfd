package com.jaltatia.libtapocameranetwork.model

/**
 * The camera's video quality section of a reply: the resolution and HDR mode one stream runs
 * at, chosen among those its VideoCapability lists.
 */
data class VideoQuality(
    val resolution: String?,
    val hdr: String?
) {
    fun isHDROn(): Boolean = hdr?.let { OptionSwitch.isOn(it) } ?: false
}
