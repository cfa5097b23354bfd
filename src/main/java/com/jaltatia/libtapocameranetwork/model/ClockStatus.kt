/*
 * Holds a clock reading that Gson maps from the JSON keys seconds_from_1970 and local_time.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class ClockStatus(
        @SerializedName(value = "seconds_from_1970")
        val seconds: Long,

        @SerializedName(value = "local_time")
        val localTime: String
)
