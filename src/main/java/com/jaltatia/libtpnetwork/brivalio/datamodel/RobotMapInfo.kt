/*
 * Holds one map's JSON fields; the raw map_name stays private and is exposed only through mapName.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

import app.util2.Codec

data class RobotMapInfo(
    @SerializedName("map_id")
    val mapId: Int,
    @SerializedName("map_name")
    private val mMapName: String? = null,
    @SerializedName("is_saved")
    val saved: Boolean = false,
    @SerializedName("auto_area_flag")
    val autoAreaFlag: Boolean = false,
    @SerializedName("update_time")
    val mapTimestamp: Long?,
) {
    /**
     * Runs Codec.decodeBase64 on every get and never caches; a null raw name gives null.
     */
    val mapName: String?
        get() = mMapName?.let { Codec.decodeBase64(it) }
}
