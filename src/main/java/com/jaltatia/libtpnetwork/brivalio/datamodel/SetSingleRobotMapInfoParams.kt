/*
 * Gson entry for one map: mapId is required, while the name and rotation angle are optional.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class SetSingleRobotMapInfoParams(
    @SerializedName("map_id")
    val mapId: Int,
    @SerializedName("map_name")
    val mapName: String? = null,
    @SerializedName("rotate_angle")
    val mapAngle: Int? = null
)
