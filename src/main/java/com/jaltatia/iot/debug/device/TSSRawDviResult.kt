/*
 * Holds the single raw_dvi string read from a JSON object.
 */
package com.jaltatia.iot.debug.device

import com.google.gson.annotations.SerializedName

data class TSSRawDviResult(
    @SerializedName("raw_dvi")
    val rawDvi: String
)
