/*
 * Maps water leak status strings to constants; Gson uses the @SerializedName keys, while
 * fromString compares each constant's value.
 */
package com.jaltatia.libtapoiotnetwork.enumerate

import com.google.gson.annotations.SerializedName

enum class EnumWaterLeakStatus(val value: String) {
    @SerializedName("water_leak")
    WATER_LEAK("water_leak"),
    @SerializedName("water_dry")
    WATER_DRY("water_dry"),
    @SerializedName("normal")
    NORMAL("normal");

    companion object {
        @JvmStatic
        fun fromString(value: String?): EnumWaterLeakStatus? {
            if (value == null) {
                return null
            }
            // Unmatched or null input gives null rather than throwing, unlike valueOf.
            return values().firstOrNull { it.value == value }

        }
    }
}
