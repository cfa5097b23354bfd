package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The camera's marked position list info section of a reply. The lists are parallel: entry i of
 * each one describes the same preset.
 */
class MarkedPositionListInfo(
    @SerializedName("id") val idList: List<Int> = ArrayList(),
    @SerializedName("name") val nameList: List<String> = ArrayList(),
    @SerializedName("read_only") val readOnlyList: List<String> = ArrayList(),
    @SerializedName("position_pan") val positionPanList: List<String> = ArrayList(),
    @SerializedName("position_tilt") val positionTiltList: List<String> = ArrayList()
)
