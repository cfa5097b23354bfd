/*
 * Gson body carrying the map_upload_start flag as a boolean.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class StartUpdateMapDataParam(
    @SerializedName("map_upload_start")
    val start: Boolean
)
