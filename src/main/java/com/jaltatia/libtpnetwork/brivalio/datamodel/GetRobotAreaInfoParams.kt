/*
 * Gson request body for an area query, keyed map_id (nullable) and type_list.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class GetRobotAreaInfoParams(
    @SerializedName("map_id")
    val mapId: Int?,

    @SerializedName("type_list")
    val typeList: List<String>
)
