/*
 * Holds one map update; Gson maps the snake_case JSON keys onto these properties, and queue_enable
 * lands in the property named enable.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class UpdateMapData(
    @SerializedName("map_id")
    val mapId: Int,
    @SerializedName("point_start")
    val pointStart: Int,
    @SerializedName("point_count")
    val pointCount: Int,
    @SerializedName("queue_enable")
    val enable: Boolean,
    @SerializedName("map_data")
    val mapData: String
)
