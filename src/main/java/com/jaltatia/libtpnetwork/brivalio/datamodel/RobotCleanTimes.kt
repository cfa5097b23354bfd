/*
 * Gson-mapped wrapper for a single clean count, keyed "clean_number".
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotCleanTimes(
    @SerializedName("clean_number")
    var cleanTimes: Int
)
