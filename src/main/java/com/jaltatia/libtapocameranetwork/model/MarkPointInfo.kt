package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * One patrol view point of a camera: its index, id, enabled switch ("on"/"off"), name and wait time.
 */
data class MarkPointInfo(
    var index: String?,
    var id: String?,
    var enabled: String?,
    var name: String?,
    @SerializedName("wait_time") var waitTime: String?
)
