/*
 * Gson body holding a night vision mode string, which can be built from a NightVisionModeType's
 * raw value.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class NightVisionMode(
    @SerializedName("night_vision_mode")
    val nightVisionMode: String?
) {
    constructor(nightVisionModeType: NightVisionModeType) : this(nightVisionModeType.raw)
}
