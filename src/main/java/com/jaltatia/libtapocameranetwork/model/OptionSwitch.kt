/*
 * Maps on/off strings to and from switch values and booleans.
 */
package com.jaltatia.libtapocameranetwork.model

/**
 * on/off switch.
 */
enum class OptionSwitch(val raw: String) {
    /**
     * toString returns the raw string, not the constant name.
     */
    ON("on") {
        override fun toString(): String = raw
    },
    OFF("off") {
        override fun toString(): String = raw
    };

    companion object {
        @JvmStatic
        fun fromBoolean(isOn: Boolean) = if (isOn) ON else OFF

        @JvmStatic
        fun fromString(raw: String): OptionSwitch? = values().find { it.raw == raw }

        @JvmStatic
        fun isOn(raw: String) = fromString(raw) == ON

        @JvmStatic
        fun isOff(raw: String) = fromString(raw) == OFF
    }
}
