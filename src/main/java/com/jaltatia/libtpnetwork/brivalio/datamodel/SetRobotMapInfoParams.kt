/*
 * Gson body for the current map, auto map switching and per-map info; by default Gson leaves null
 * fields out.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class SetRobotMapInfoParams(
    @SerializedName("current_map_id")
    val usingMapId: Int? = null,
    @SerializedName("auto_change_map")
    val autoChangeMap: Boolean? = null,
    @SerializedName("map_list")
    val mapInfoList: List<SetSingleRobotMapInfoParams>? = null
)
