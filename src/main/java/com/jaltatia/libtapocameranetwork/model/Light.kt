package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The image module's common section: the light frequency mode and the day/night mode.
 */
data class Light(
    val mode: String?,
    @SerializedName("night_mode")
    val nightModeRaw: String?
) {
    /** The day/night mode, or null when absent or unknown. */
    fun getNightMode(): NightMode? = nightModeRaw?.let { NightMode.fromString(it) }
}
