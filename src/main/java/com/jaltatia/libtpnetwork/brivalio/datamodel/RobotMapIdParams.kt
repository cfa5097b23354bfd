/*
 * Gson-mapped parameters with a single nullable field serialized as map_id.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotMapIdParams(
    @SerializedName("map_id")
    val mapId: Int?,
)
