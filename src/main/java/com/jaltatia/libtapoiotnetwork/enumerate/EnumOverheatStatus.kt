/*
 * Maps overheat status strings to constants, for Gson through the @SerializedName keys and for
 * callers through fromString.
 */
package com.jaltatia.libtapoiotnetwork.enumerate

import com.google.gson.annotations.SerializedName

enum class EnumOverheatStatus(val value: String) {
    @SerializedName("overheated")
    OVERHEATED("overheated"),
    @SerializedName("cool_down")
    COOL_DOWN("cool_down"),
    @SerializedName("normal")
    NORMAL("normal");

    companion object {
        @JvmStatic
        fun fromString(value: String?): EnumOverheatStatus? {
            if (value == null) {
                return null
            }
            // Returns null for null input or any string matching no constant's value, e.g. "hot".
            return values().firstOrNull { it.value == value }

        }
    }
}
