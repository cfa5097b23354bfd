package com.jaltatia.libtapocameranetwork.model

/**
 * The mains frequency the image is tuned against: automatic, 50 Hz or 60 Hz.
 */
enum class LightFrequencyMode(val raw: String) {
    AUTO("auto"),
    FREQUENCY_50_HZ("50"),
    FREQUENCY_60_HZ("60");

    companion object {
        /** Unknown values fall back to AUTO. */
        @JvmStatic
        fun fromString(raw: String): LightFrequencyMode = values().find { it.raw == raw } ?: AUTO
    }
}
