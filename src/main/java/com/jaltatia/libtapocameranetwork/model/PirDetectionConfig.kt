/*
 * Holds a PIR detection configuration: an enabled string plus per-channel enable and sensitivity
 * lists, which Gson fills from channel_enabled and sensitivity keys.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults give a blank enabled value and empty lists.
 */
data class PirDetectionConfig(
    var enabled: String? = "",
    @SerializedName("channel_enabled")
    var channel_enabled: MutableList<String> = mutableListOf(),
    @SerializedName("sensitivity")
    var sensitivityList: MutableList<String> = mutableListOf()
) {
    companion object : UnwrapFromResponse<PirDetectionConfig> {
        override fun fromResponse(response: Response<Wrappers>): PirDetectionConfig? {
            // Parses the data of the first wrapper; null when there is none
            return response.result.wrapperList
                .firstOrNull()?.let {
                    // The wrapper's data is turned back into text with toString and parsed as
                    // JSON, so that text must be valid JSON.
                    TypeDispatcher.fromJson(
                        it.data.toString(),
                        PirDetectionConfig::class.java
                    )
                }
        }
    }
}
