/*
 * Maps raw alarm mode strings to enum constants; each constant's toString returns its raw string.
 */
package com.jaltatia.libtapocameranetwork.model

enum class AlarmMode(val raw: String) {
    SOUND("sound") {
        override fun toString() = raw
    },
    LIGHT("light") {
        override fun toString() = raw
    };

    companion object {
        @JvmStatic
        fun fromString(raw: String): AlarmMode? {
            for (mode in values()) {
                if (mode.raw == raw) return mode
            }
            return null
        }

        @JvmStatic
        fun fromStringList(rawList: List<String>?) = rawList?.map {
            fromString(it)
        } ?: emptyList()
    }
}
