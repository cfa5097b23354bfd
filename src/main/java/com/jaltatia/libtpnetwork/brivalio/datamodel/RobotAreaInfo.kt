/*
 * Gson model pairing a map id with the areas on that map.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotAreaInfo(
    @SerializedName("map_id")
    val mapId: Int,
    @SerializedName("area_list")
    val areaList: List<RobotAreaData>
)
