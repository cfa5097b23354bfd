/*
 * Gson model sending the white lamp intensity level as a string.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * 白灯配置
 */
data class WhiteLampConfig(@SerializedName("wtl_intensity_level") val wtlIntensityLevel: String?) {
    /**
     * For example, level 3 is sent as "3".
     */
    constructor(level: Int) : this(level.toString())
}
