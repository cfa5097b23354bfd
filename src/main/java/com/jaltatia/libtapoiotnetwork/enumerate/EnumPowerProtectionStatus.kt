/*
 * Maps power protection status strings to constants for Gson and through fromString.
 */
package com.jaltatia.libtapoiotnetwork.enumerate

import com.google.gson.annotations.SerializedName

enum class EnumPowerProtectionStatus(val value:String) {
    @SerializedName("overloaded")
    OVERLOADED("overloaded"),
    @SerializedName("normal")
    NORMAL("normal");

    companion object {
        @JvmStatic
        fun fromString(value:String?):EnumPowerProtectionStatus?{
            if(value == null) return null
            // Exact, case-sensitive match: "Normal" yields null, as does a null input.
            return values().firstOrNull { it.value == value }
        }
    }

}
