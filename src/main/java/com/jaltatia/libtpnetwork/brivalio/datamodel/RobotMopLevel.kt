/*
 * Gson-mapped mop level, read and written under the cistern key.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotMopLevel(
    @SerializedName("cistern")
    var mopLevel: Int
)
