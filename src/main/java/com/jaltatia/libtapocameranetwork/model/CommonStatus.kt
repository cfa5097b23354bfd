/*
 * Holds an enabled flag as the string on or off for JSON.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class CommonStatus(
        @SerializedName(value = "enabled") var enabled: String
) {
    /**
     * Maps true to on and false to off.
     */
    constructor(enabled: Boolean) : this(if (enabled) "on" else "off")
}
