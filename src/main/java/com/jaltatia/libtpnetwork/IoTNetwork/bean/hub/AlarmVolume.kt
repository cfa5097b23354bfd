/*
 * Maps each alarm volume level to its lowercase string and parses strings back into levels.
 * Unknown input can fall back to HIGH.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.hub

enum class AlarmVolume(val value: String) {
    MUTE("mute"),
    LOW("low"),
    NORMAL("normal"),
    HIGH("high");

    companion object {
        /**
         * Scans every constant and compares its value exactly, so the match is case-sensitive.
         * Null or unmatched input, such as "Low", returns null.
         */
        fun fromString(value: String?): AlarmVolume? {
            AlarmVolume.values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return null
        }

        fun fromStringOrHigh(value: String?): AlarmVolume {
            return fromString(value) ?: HIGH
        }
    }
}
