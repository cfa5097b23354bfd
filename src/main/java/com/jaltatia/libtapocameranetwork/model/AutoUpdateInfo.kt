/*
 * Holds auto-update settings; randomRange maps from the JSON key random_range.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class AutoUpdateInfo(
    var enabled: String,
    var time: String?,
    @SerializedName("random_range")
    var randomRange: Int?
)
