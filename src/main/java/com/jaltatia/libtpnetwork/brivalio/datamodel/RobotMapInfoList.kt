/*
 * Gson-mapped list of maps with a count and current_map_id; map_list may be null when absent.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotMapInfoList(
    @SerializedName("map_num")
    val mapNum: Int,
    @SerializedName("map_list")
    val mapInfoList: MutableList<RobotMapInfo>? = null,
    @SerializedName("current_map_id")
    val usingMapId: Int
)
