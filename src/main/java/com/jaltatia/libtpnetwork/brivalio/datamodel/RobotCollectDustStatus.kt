/*
 * Gson-mapped wrapper for the dust collection switch, keyed "switch_dust_collection".
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotCollectDustStatus(
    @SerializedName("switch_dust_collection")
    var collectDust: Boolean
)
