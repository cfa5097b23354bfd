package com.jaltatia.libtapocameranetwork.model

/**
 * The night vision modes a camera offers; raw is the value on the wire.
 */
enum class NightVisionModeType(val raw: String) {
    SMART("smart"),
    INFRARED("infrared"),
    FULL_COLOR("full_color"),
    DOORBELL("doorbell");

    companion object {
        @JvmStatic
        fun fromString(raw: String?): NightVisionModeType? = values().find { it.raw == raw }
    }
}
