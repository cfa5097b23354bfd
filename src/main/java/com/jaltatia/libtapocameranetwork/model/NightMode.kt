/*
 * Night mode values, parsed either from their raw on/off/auto strings or from shadow names.
 */
package com.jaltatia.libtapocameranetwork.model

import android.text.TextUtils

enum class NightMode(val raw: String) {
    AUTO("auto"),
    NIGHT("on"),
    DAY("off");

    companion object {
        @JvmStatic
        fun fromString(raw: String): NightMode? = values().find { it.raw == raw }

        @JvmStatic
        fun fromShadow(raw: String): NightMode {
            return when {
                raw == "auto" -> AUTO
                TextUtils.equals(raw, "night") -> NIGHT
                TextUtils.equals(raw, "day") -> DAY
                else -> AUTO
            }
        }
    }
}
