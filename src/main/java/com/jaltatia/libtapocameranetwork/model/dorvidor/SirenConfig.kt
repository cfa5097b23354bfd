package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

/**
 * Siren configuration
 */
data class SirenConfig(
    @SerializedName("siren_type")
    var sirenType: String,
    var volume: String,
    var duration: Int
) {
    /**
     * Fallback used when no siren duration is given, in seconds.
     */
    companion object {
        // The default siren duration in seconds
        const val DEFAULT_DURATION_IN_SEC = 300
    }
}
