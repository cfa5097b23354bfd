/*
 * Ties two report-mode strings to constants; Gson uses the same strings through SerializedName,
 * and fromString matches them by hand.
 */
package com.jaltatia.libtpnetwork.enumerate

import com.google.gson.annotations.SerializedName

enum class EnumTHSReportMode(val value: String){
    @SerializedName("high_sensitivity")
    HIGH_SENSITIVITY("high_sensitivity"),

    @SerializedName("long_battery_life")
    LONG_BATTERY_LIFE("long_battery_life");

    companion object {
        @JvmStatic
        fun fromString(s: String?): EnumTHSReportMode? {
            if (s == null) {
                return null
            }
            for (mode in EnumTHSReportMode.values()) {
                if (mode.value == s) {
                    return mode
                }
            }
            // Matching is exact and case-sensitive, so any unknown string returns null, as null
            // input does.
            return null
        }
    }
}
