/*
 * Gson-mapped path record: id, start position, point count, optional length fields and an optional
 * position string.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

/**
 * Only pathId has no default value.
 */
data class RobotPathData(
    @SerializedName("path_id")
    val pathId: Int,
    @SerializedName("start_pos")
    val startPos: Int = 0,
    @SerializedName("point_counts")
    val pointCounts: Int = 0,
    @SerializedName("pos_len")
    val posLen: Int? = null,
    @SerializedName("pos_lz4len")
    val posLz4Len: Int? = null,
    @SerializedName("pos_array")
    val posArray: String? = null,
)
