/*
 * Maps the siren volume strings onto enum constants.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

enum class SirenVolume(val value: String) {
    MUTE("mute"),
    LOW("low"),
    NORMAL("normal"),
    HIGH("high");

    companion object {
        fun fromString(value: String?): SirenVolume? {
            // The match is exact and case-sensitive, so null or unrecognised text yields null.
            return values().find { it.value == value }
        }

        fun fromStringOrLow(value: String?): SirenVolume {
            // Null or unrecognised input falls back to LOW rather than null.
            return fromString(value) ?: LOW
        }
    }
}
