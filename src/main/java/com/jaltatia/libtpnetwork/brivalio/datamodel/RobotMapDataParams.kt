/*
 * Gson-mapped request parameters naming a map by map_id, with an optional map_hash.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RobotMapDataParams(
    @SerializedName("map_id")
    val mapId: Int?,
    @SerializedName("map_hash")
    val mapHash: String? = null,
)
