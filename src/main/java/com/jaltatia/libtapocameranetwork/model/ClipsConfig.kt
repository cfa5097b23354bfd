/*
 * Clip recording settings held as three nullable integers and serialized by Gson under snake_case
 * keys.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class ClipsConfig(
    @SerializedName("retrigger_time")
    var retriggerTime: Int?,
    @SerializedName("record_buffer")
    var recordBuffer: Int?,
    @SerializedName("clips_length")
    var clipsLength: Int?
) {
    /**
     * The no-argument form leaves every field null, giving an empty config.
     */
    constructor() : this(
        retriggerTime = null, recordBuffer = null, clipsLength = null
    )
}
