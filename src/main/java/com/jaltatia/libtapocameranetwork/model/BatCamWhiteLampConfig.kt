/*
 * Stores the lamp intensity level as text; the Int constructor turns 3 into "3".
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class BatCamWhiteLampConfig(
    @SerializedName("wtl_intensity_level")
    val wtlIntensityLevel: String?,
) {
    constructor(level: Int) : this(
        level.toString()
    )
}
