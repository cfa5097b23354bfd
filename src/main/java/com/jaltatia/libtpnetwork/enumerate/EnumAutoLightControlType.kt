/*
 * Defines the two auto-light control modes, each carrying a string that matches its Gson
 * serialized name, and turns a raw string back into an entry by a linear search of the entries.
 */
package com.jaltatia.libtpnetwork.enumerate

import com.google.gson.annotations.SerializedName

enum class EnumAutoLightControlType(private val value: String) {
    @SerializedName("custom")
    CUSTOM("custom"),

    @SerializedName("preset")
    PRESET("preset");

    fun getValue(): String {
        return value
    }

    companion object {
        @JvmStatic
        fun fromString(value: String?): EnumAutoLightControlType? {
            return findByValue(value)
        }

        /**
         * Returns null for null input or for any string that matches no entry's value exactly; the
         * match is case-sensitive.
         */
        fun findByValue(value: String?): EnumAutoLightControlType? {
            if (value == null) {
                return null
            }
            for (type in entries) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}
