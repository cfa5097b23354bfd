/*
 * Gson-mapped values under barrier, clean and auto_area, each nullable with defaults 0, 255 and
 * null.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotMapDataValue(
    @SerializedName("barrier")
    val barrierValue: Int? = 0,
    @SerializedName("clean")
    val spaceValue: Int? = 255,
    @SerializedName("auto_area")
    val roomValue: List<Int>? = null,
)
