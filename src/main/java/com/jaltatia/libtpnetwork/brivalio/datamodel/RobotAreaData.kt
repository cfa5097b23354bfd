/*
 * Gson model for one map region, mapping JSON keys to id, vertex lists, type and color while
 * keeping the raw name private.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import app.util2.Codec
import com.google.gson.annotations.SerializedName

data class RobotAreaData(
    @SerializedName("name")
    private val mName: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("vertexs")
    val vertexes: List<List<Int>>? = null,
    @SerializedName("type")
    val type: String?,
    @SerializedName("color")
    val color: Int? = null
) {
    /**
     * Runs Codec.decodeBase64 on every access; a missing name gives null.
     */
    val name get() = mName?.let { Codec.decodeBase64(it) }

    companion object{
        const val AREA_TYPE_ROOM = "room"
        const val AREA_TYPE_AREA = "area"
        const val AREA_TYPE_FORBID = "forbid"
        const val AREA_TYPE_VIRTUAL_WALL = "virtual_wall"
    }
}
