package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * What one video stream of the camera can do: its resolutions, HDR modes and frame rates.
 */
data class VideoCapability(
    val resolutions: List<String>?,
    val hdrs: List<String>?,
    @SerializedName("frame_rates")
    val frameRates: List<String>?,
    @SerializedName("minor_stream_support")
    val minorStreamSupport: String?
) {
    /** The ratio of the first resolution listed; 16:9 when none is. */
    fun getVideoRatio(): VideoRatio =
        resolutions?.firstOrNull()?.let { VideoRatio.getVideoRatio(it) } ?: VideoRatio.WIDTH_HEIGHT_16_9

    fun isSupportChangeFrameRate(): Boolean = (frameRates?.size ?: 0) > 1

    fun isSupportMinorStreamSwitch(): Boolean = minorStreamSupport?.let { OptionSwitch.isOn(it) } ?: false
}
