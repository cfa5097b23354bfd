/*
 * Microphone settings read by Gson, with the keys encode_type and sampling_rate mapped to
 * properties; only volume is mutable.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class MicroPhoneInfo(
    var volume: String,
    val channels: String?,
    val bitrate: String?,
    @SerializedName("encode_type")
    val encodeType: String?,
    @SerializedName("sampling_rate")
    val samplingRate: String?,
)
