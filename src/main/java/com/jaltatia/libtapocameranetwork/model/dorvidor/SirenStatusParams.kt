/*
 * Builds the request parameters for setting the siren status. The secondary constructor copies
 * type, volume and duration from a SirenConfig, and all three are null when no config is given.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

data class SirenStatusParams(
        var status: String,
        @SerializedName("siren_type")
        var sirenType: String?,
        var volume: String?,
        var duration: Int?
) {
    constructor(status: String, config: SirenConfig?) : this(
            status,
            config?.sirenType,
            config?.volume,
            config?.duration
    )
}
