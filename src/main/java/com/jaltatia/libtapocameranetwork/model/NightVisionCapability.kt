package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The camera's night vision capability section of a reply.
 */
class NightVisionCapability(
    @SerializedName("night_vision_mode_range") val nightVisionModeRange: List<String>?
) {
    /** The offered modes, in the reply's order; values NightVisionModeType does not know are left out. */
    val nightVisionModeTypes: ArrayList<NightVisionModeType>
        get() = nightVisionModeRange.orEmpty().mapNotNullTo(ArrayList()) { NightVisionModeType.fromString(it) }
}
