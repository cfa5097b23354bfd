/*
 * Gson model sending white lamp intensity and forced-on time, both as strings.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * 白灯设置
 */
data class WhiteLampConfigV3(
    @SerializedName("wtl_intensity_level") var wtlIntensityLevel: String?,
    @SerializedName("wtl_force_time") var wtlForceTime: String?
) {
    /**
     * Null arguments stay null; others become decimal strings, so 60 becomes "60".
     */
    constructor(level: Int?, duration: Int?) : this(level?.toString(), duration?.toString())
}
