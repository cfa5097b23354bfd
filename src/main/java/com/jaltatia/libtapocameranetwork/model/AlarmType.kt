/*
 * Gson model that pairs an alarm type name with a mutable enabled string.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class AlarmType(
        @SerializedName("name")
        val name: String,
        @SerializedName("enabled")
        var enabled: String
)
